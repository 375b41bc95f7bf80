package net.minecraft;

// Stands in for the game's block hit result.
public record class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
}
