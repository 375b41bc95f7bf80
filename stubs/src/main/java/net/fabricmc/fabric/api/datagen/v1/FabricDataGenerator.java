package net.fabricmc.fabric.api.datagen.v1;

// Stands in for the loader API's data generator; nothing generates data here.
public class FabricDataGenerator {
}
