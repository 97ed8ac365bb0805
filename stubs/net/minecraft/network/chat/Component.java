// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.network.chat;

/** A translatable text; with no language loaded it reads as its key. */
public final class Component {
	private final String key;

	private Component(String key) {
		this.key = key;
	}

	public static Component m_237115_(String key) {
		return new Component(key);
	}

	public String getString() {
		return key;
	}
}
