// Stand-in for Essentials: the type FOLFriends names, and nothing more.
package com.earth2me.essentials;

public class Essentials {
}
