package com.sytenix;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point; runs on both client and dedicated server.
 */
public class Sytenix implements ModInitializer {
	// This logger is used to write text to the console and the log file.
	public static final String MOD_ID = "sytenix";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Army Mod...");
		// Registers the army commands and starts the background name fetch.
		ArmyCommands.register();
	}
}
