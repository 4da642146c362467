// Stand-in for Mojang's authlib GameProfile (served by no registry here): a player's id and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {
}
