// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Player {
	public final List<ItemStack> inventory = new ArrayList<>();
	public final List<ItemStack> dropped = new ArrayList<>();

	public boolean m_36356_(ItemStack stack) {
		// Caps at 36 stacks, never merging them.
		return inventory.size() < 36 && inventory.add(stack);
	}

	public void m_36176_(ItemStack stack, boolean retainOwnership) {
		dropped.add(stack);
	}
}
