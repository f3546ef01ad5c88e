// Stand-in for Bukkit's PluginManager: keeps the registered listeners and hands each event to
// their @EventHandler methods that take its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
						&& m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l, event);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					} catch (InvocationTargetException e) {
						// A failing handler throws out of callEvent and skips the later listeners,
						// whereas Bukkit logs the exception and goes on.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
					}
				}
			}
		}
	}
}
