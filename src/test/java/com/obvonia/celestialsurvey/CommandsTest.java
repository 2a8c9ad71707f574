/*
 * Runs the /aoacs admin command through the host's dispatcher and checks three things: the first
 * feedback message, the player's proof ledger and the proof items the player holds. Commands run
 * as the level-4 operator unless a test builds a source with another level. runCommand returns the
 * feedback text, and ProofLedger.list and countHeld show the side effects. Attachment persistence
 * is checked by copying serialized data into a second player and then through a respawn.
 */
package com.obvonia.celestialsurvey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvonia.celestialsurvey.fieldscience.FieldScienceData.PendingTwinMarker;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.obvonia.celestialsurvey.registry.CSAttachments;
import com.obvonia.celestialsurvey.registry.CSItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostSupport {
    static final String MOD_PREFIX = "aoa_celestial_survey:";
    static final String TEST_PROOF_ID = MOD_PREFIX + "test_proof";
    static final String LUNAR_PROOF_ID = MOD_PREFIX + "verified_lunar_survey";
    static final String GRANT_TESTER = "grant Tester ";
    static final String REISSUE_TESTER = "reissue Tester ";

    /**
     * Level 4 is above the level-2 requirement that the permission test probes, so every operator
     * command reaches the command itself.
     */
    final CommandSourceStack operator = source(4);

    /**
     * Wraps the shared host server at the given permission level. The permission test builds one
     * source for each of levels 0, 1 and 2.
     */
    CommandSourceStack source(int permissionLevel) {
        return new CommandSourceStack(HOST.server, permissionLevel);
    }

    String aoacs(String arguments) {
        return aoacs(operator, arguments);
    }

    String aoacs(CommandSourceStack source, String arguments) {
        return runCommand(source, "aoacs " + arguments);
    }

    /**
     * Renders the ledger with toString, so an empty ledger reads "[]" and one test proof reads
     * "[aoa_celestial_survey:test_proof]".
     */
    String ledger(ServerPlayer ledgerOwner) {
        return ProofLedger.list(ledgerOwner).toString();
    }

    void fillInventory() {
        // Puts a full stack of 64 moon dust samples in every main-inventory slot, so no slot can
        // take a proof item. Any proof item already held is overwritten too.
        player.getInventory().items.replaceAll(stack -> new ItemStack(CSItems.MOON_DUST_SAMPLE.get(), 64));
    }

    List<String> suggestions(CommandSourceStack source, String arguments) {
        // join blocks until the suggestion future completes. Sorting makes the assertions
        // independent of the dispatcher's order.
        return HOST.server.getCommands().getDispatcher().getCompletionSuggestions("aoacs " + arguments, source).join()
                .getList().stream()
                .sorted()
                .toList();
    }

    /** Grant puts the proof in the ledger and its item in the inventory, a broadcast success. */
    @Test
    void grant() {
        assertEquals("Granted " + TEST_PROOF_ID + " to Tester", aoacs(GRANT_TESTER + TEST_PROOF_ID));
        // feedback.get(0) is the message runCommand returned. A grant reports it as a success with
        // the broadcast flag set.
        assertTrue(operator.feedback.get(0).success() && operator.feedback.get(0).broadcast());
        assertEquals("[" + TEST_PROOF_ID + "]", ledger(player));
        assertEquals(1, countHeld(CSItems.TEST_PROOF));
    }

    /** Revoke removes the ledger entry, the item stays. */
    @Test
    void revoke() {
        aoacs(GRANT_TESTER + TEST_PROOF_ID);
        assertEquals("Revoked " + TEST_PROOF_ID + " from Tester", aoacs("revoke Tester " + TEST_PROOF_ID));
        assertEquals("[]", ledger(player));
        assertEquals(1, countHeld(CSItems.TEST_PROOF));
    }

    /** Reissue gives back a lost proof item. */
    @Test
    void reissue() {
        aoacs(GRANT_TESTER + TEST_PROOF_ID);
        // Clearing the inventory makes reissue possible. With the item still held it fails, as
        // revokeReissueFailures shows.
        player.getInventory().clearContent();
        assertEquals("Reissued " + TEST_PROOF_ID + " to Tester", aoacs(REISSUE_TESTER + TEST_PROOF_ID));
        assertEquals(1, countHeld(CSItems.TEST_PROOF));
    }

    /** List and dump show the ledger, empty or not. */
    @Test
    void listAndDump() {
        assertEquals("Tester has no proofs", aoacs("list Tester"));
        assertEquals("Proof ledger of Tester: []", aoacs("dump Tester"));
        aoacs(GRANT_TESTER + TEST_PROOF_ID);
        aoacs(GRANT_TESTER + LUNAR_PROOF_ID);
        // The expected order is both grant order and alphabetical order here, so this test does
        // not tell the two apart.
        assertEquals("Tester has 2 proofs: " + TEST_PROOF_ID + ", " + LUNAR_PROOF_ID, aoacs("list Tester"));
        assertEquals("Proof ledger of Tester: " + TEST_PROOF_ID + ", " + LUNAR_PROOF_ID, aoacs("dump Tester"));
    }

    /** Grant fails for an unknown player or proof, a proof in the ledger, a full inventory; a held proof item needs no room. */
    @Test
    void grantFailures() {
        // "No player was found" is the entity-argument error, raised before the proof id is looked
        // at.
        assertEquals("No player was found", aoacs("grant Nobody " + TEST_PROOF_ID));
        aoacs(GRANT_TESTER + TEST_PROOF_ID);
        // A duplicate grant is refused and gives no second item, so the count stays 1.
        assertEquals("Tester already has " + TEST_PROOF_ID, aoacs(GRANT_TESTER + TEST_PROOF_ID));
        assertEquals(1, countHeld(CSItems.TEST_PROOF));
        assertEquals("Unknown proof: " + MOD_PREFIX + "nope", aoacs(GRANT_TESTER + MOD_PREFIX + "nope"));
        fillInventory();
        // Every slot is full and none holds the lunar item, so the grant fails. The ledger check
        // below shows that a room failure records nothing.
        assertEquals("Tester has no room for " + LUNAR_PROOF_ID, aoacs(GRANT_TESTER + LUNAR_PROOF_ID));
        assertEquals("[" + TEST_PROOF_ID + "]", ledger(player));
        // Slot 0 now holds the lunar survey item itself. Granting then succeeds with the inventory
        // still full, and the count stays 1, so no second item is added while one is held.
        player.getInventory().items.set(0, new ItemStack(CSItems.VERIFIED_LUNAR_SURVEY.get()));
        assertEquals("Granted " + LUNAR_PROOF_ID + " to Tester", aoacs(GRANT_TESTER + LUNAR_PROOF_ID));
        assertEquals(1, countHeld(CSItems.VERIFIED_LUNAR_SURVEY));
    }

    /** Revoke/reissue fail for an unknown proof or no ledger entry; reissue while the item is held or without room. */
    @Test
    void revokeReissueFailures() {
        assertEquals("Unknown proof: " + MOD_PREFIX + "nope", aoacs("revoke Tester " + MOD_PREFIX + "nope"));
        assertEquals("Tester does not have " + TEST_PROOF_ID, aoacs("revoke Tester " + TEST_PROOF_ID));
        // Reissue uses its own message wording for a missing ledger entry, different from
        // revoke's.
        assertEquals("Tester does not have " + TEST_PROOF_ID + " in their ledger", aoacs(REISSUE_TESTER + TEST_PROOF_ID));
        aoacs(GRANT_TESTER + TEST_PROOF_ID);
        assertEquals("Tester already holds the item for " + TEST_PROOF_ID, aoacs(REISSUE_TESTER + TEST_PROOF_ID));
        fillInventory();
        // fillInventory also overwrote the test proof item granted earlier, so the count of 0
        // shows that the refused reissue added nothing.
        assertEquals("Tester has no room for " + TEST_PROOF_ID, aoacs(REISSUE_TESTER + TEST_PROOF_ID));
        assertEquals(0, countHeld(CSItems.TEST_PROOF));
    }

    /** /aoacs needs permission level 2: below it the command is unknown, changes and suggests nothing. */
    @Test
    void permission() {
        // Levels 0 and 1 must both see the command as absent, with no permission error and no
        // suggestions.
        for (int permissionLevel = 0; permissionLevel < 2; permissionLevel++) {
            assertEquals("Unknown or incomplete command", aoacs(source(permissionLevel), GRANT_TESTER + TEST_PROOF_ID));
            assertEquals(List.of(), suggestions(source(permissionLevel), GRANT_TESTER + "t"));
        }
        // Checked after the loop: neither refused attempt wrote to the ledger or gave an item.
        assertEquals("[]", ledger(player));
        assertEquals(0, countHeld(CSItems.TEST_PROOF));
        assertEquals("Granted " + TEST_PROOF_ID + " to Tester", aoacs(source(2), GRANT_TESTER + TEST_PROOF_ID));
    }

    /** Proof id completion offers the catalog ids matching what is typed. */
    @Test
    void completion() {
        // With nothing typed after the player name, all five catalog ids appear, in sorted order.
        assertEquals(List.of(MOD_PREFIX + "first_orbital_manifest", TEST_PROOF_ID, MOD_PREFIX + "twin_sighting_log", LUNAR_PROOF_ID,
                MOD_PREFIX + "verified_starlight_reading"), suggestions(operator, GRANT_TESTER));
        // The prefix "t" matches the path after the namespace, so test_proof and twin_sighting_log
        // are offered even though every full id starts with the namespace.
        assertEquals(List.of(TEST_PROOF_ID, MOD_PREFIX + "twin_sighting_log"), suggestions(operator, GRANT_TESTER + "t"));
    }

    /** The ledger and the pending twin baseline survive a save/load and a respawn. */
    @Test
    void persistence() {
        aoacs(GRANT_TESTER + TEST_PROOF_ID);
        PendingTwinMarker marker = new PendingTwinMarker(level.dimension().location(), new BlockPos(70, 64, -3));
        // The result of withPendingTwinMarker is stored back with setData, and that stored value
        // is what the later checks read.
        player.setData(CSAttachments.FIELD_SCIENCE,
                player.getData(CSAttachments.FIELD_SCIENCE).withPendingTwinMarker(marker.dimension(), marker.pos()));
        ServerPlayer loaded = HOST.server.addPlayer("Loaded", level);
        ServerPlayer respawned = HOST.server.addPlayer("Respawned", level);
        // Serializes the attachments and loads them into a second player to mimic a save and load.
        loaded.deserializeAttachments(player.serializeAttachments());
        // restoreFrom with false is the death-respawn copy. Only data marked to survive death
        // carries over, and the loop checks that both the ledger and the twin baseline do.
        respawned.restoreFrom(loaded, false);
        for (ServerPlayer restored : List.of(loaded, respawned)) {
            assertEquals("[" + TEST_PROOF_ID + "]", ledger(restored));
            assertEquals(Optional.of(marker), restored.getData(CSAttachments.FIELD_SCIENCE).pendingTwinMarker());
        }
    }
}
