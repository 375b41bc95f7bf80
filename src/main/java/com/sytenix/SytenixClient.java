package com.sytenix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-only entry point; it sets nothing up, commands come from Sytenix.
 */
@Environment(EnvType.CLIENT)
public class SytenixClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

	}
}
