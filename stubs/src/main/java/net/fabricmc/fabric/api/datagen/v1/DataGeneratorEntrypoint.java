package net.fabricmc.fabric.api.datagen.v1;

// Stands in for the loader API's data generation entrypoint type.
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
