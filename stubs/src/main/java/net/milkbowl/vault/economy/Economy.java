// Stand-in for Vault's Economy API: the type FOLFriends looks up, and nothing more.
package net.milkbowl.vault.economy;

public interface Economy {
}
