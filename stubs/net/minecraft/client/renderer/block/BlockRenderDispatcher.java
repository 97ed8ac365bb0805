// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	private final Map<BlockState, BakedModel> models = new HashMap<>();

	/** Set by the example; a state with no model has no quads. */
	public void setModel(BlockState state, BakedModel model) {
		models.put(state, model);
	}

	/**
	 * No model gives no quads here; Minecraft gives its missing model.
	 */
	public BakedModel m_110910_(BlockState state) {
		return models.getOrDefault(state, (s, side, random) -> List.of());
	}
}
