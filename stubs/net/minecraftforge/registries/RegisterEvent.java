// Stand-in for Forge 47 (the host).
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Posted once per registry. */
public class RegisterEvent extends Event {
	private final ResourceKey<?> key;
	private final IForgeRegistry<?> registry;

	public RegisterEvent(ResourceKey<?> key, IForgeRegistry<?> registry) {
		this.key = key;
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
		// Keys match by identity only; Forge compares them with equals.
		if (key == this.key) {
			consumer.accept(((IForgeRegistry<T>) registry)::register);
		}
	}

	public interface RegisterHelper<T> {
		void register(ResourceLocation name, T value);
	}
}
