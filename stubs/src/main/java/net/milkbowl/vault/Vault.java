// Stand-in for Vault with an economy plugin behind it: once enabled, an Economy provider is registered.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, new Economy() {
		}, this);
	}
}
