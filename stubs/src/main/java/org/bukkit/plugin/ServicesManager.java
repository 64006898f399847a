// Stand-in for the Bukkit (Spigot) server API: only what FOLFriends calls, written from its callers.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

	public <T> void register(Class<T> service, T provider, Plugin plugin) {
		// A later registration replaces the earlier one; there are no priorities.
		providers.put(service, new RegisteredServiceProvider<>(provider));
	}

	/** The provider registered for the service, or null. */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) providers.get(service);
	}
}
