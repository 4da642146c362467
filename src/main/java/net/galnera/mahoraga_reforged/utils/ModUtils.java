/*
 * Holds one fixed UUID constant, so every reader gets the same identifier.
 */
package net.galnera.mahoraga_reforged.utils;

import java.util.UUID;

public class ModUtils {
    public static final UUID adaptation_uuid = UUID.fromString("9016c9b8-7921-452e-8cbe-ba03c2d3fe01");

}
