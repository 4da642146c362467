/*
 * Finds where the player's stored searchtarget first occurs inside their stored searchtext, both
 * read from the capability, and returns that position as a double.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.world.entity.Entity;

public class FindHashProcedure {
	// Returns the first position of searchtarget within searchtext, or -1 if absent
	public static double execute(Entity entity) {
		// A null entity yields 0 rather than -1, the same value as a match at the start.
		if (entity == null)
			return 0;
		double index = -1;
		// contains rules out a miss first, so the scan below always finds a match before substring
		// could run past the end. Example: with text "ab#c" and target "#", positions 0 and 1 fail
		// and 2 is returned. An empty target returns 0.
		if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new Variables.PlayerVariables())).searchtext
						.contains((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).searchtarget)) {
			index = 0;
			for (int index0 = 0; index0 < (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new Variables.PlayerVariables())).searchtext.length(); index0++) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).searchtarget.equals((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new Variables.PlayerVariables()))
												.searchtext.substring((int) index, (int) ((index + (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).searchtarget.length()))))) {
					return index;
				}
				// index moves in step with index0, giving the start of the next candidate window.
				index = index + 1;
			}
		}
		return index;
	}
}
