// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<ItemStack> popped = new ArrayList<>();
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final RandomSource random = RandomSource.m_216327_();
	private final boolean clientSide;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	public void setBlock(BlockPos pos, BlockState state) {
		states.put(pos, state);
	}

	public BlockState m_8055_(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.m_49966_());
	}

	public RandomSource m_213780_() {
		return random;
	}

	/**
	 * Records every call in sounds, ignoring player, position and source, instead of playing or
	 * sending the sound as Minecraft does.
	 */
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(sound, volume, pitch));
	}

	public record PlayedSound(SoundEvent sound, float volume, float pitch) {
	}
}
