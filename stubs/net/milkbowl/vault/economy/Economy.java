// Stand-in for Vault's API: the type only, since SuperMessage calls none of its members.
package net.milkbowl.vault.economy;

public interface Economy {
}
