package com.obvonia.celestialsurvey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvonia.celestialsurvey.registry.CSItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProofLoaderTest extends HostSupport {
    @TempDir
    Path datapack;

    /** Writes a proof definition for the id into the datapack; single quotes in the fields stand for double ones. */
    void writeProof(String proofId, String fields) throws Exception {
        Path file = datapack.resolve("data/" + proofId.replace(":", "/celestial_survey/proofs/") + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, ("{'item':'aoa_celestial_survey:starlight_sample'," + fields + "}").replace('\'', '"'));
    }

    String grant(String proofId) {
        return runCommand(new CommandSourceStack(HOST.server, 4), "aoacs grant Tester " + proofId);
    }

    @AfterEach
    void restore() {
        reload(PACK);
    }

    /** A datapack proof loads on reload and can be granted; a reload without it removes it. */
    @Test
    void loads() throws Exception {
        writeProof("cstest:star", "'schema_version':1");
        reload(PACK, datapack);
        assertEquals("Granted cstest:star to Tester", grant("cstest:star"));
        assertTrue(countHeld(CSItems.STARLIGHT_SAMPLE) > 0);
        reload(PACK);
        assertEquals("Unknown proof: cstest:star", grant("cstest:star"));
    }

    /** A loaded definition replaces the built-in one with the same id. */
    @Test
    void replacesBuiltIn() throws Exception {
        writeProof("aoa_celestial_survey:test_proof", "'schema_version':1");
        reload(PACK, datapack);
        grant("aoa_celestial_survey:test_proof");
        assertTrue(countHeld(CSItems.STARLIGHT_SAMPLE) > 0);
        assertFalse(countHeld(CSItems.TEST_PROOF) > 0);
    }

    /** Loader checks (schema, tier, team scope, proof id, field type): bad files skipped, a good one beside them loads. */
    @Test
    void skips() throws Exception {
        String[] badFields = {"'tier':3", "'schema_version':2", "'schema_version':1,'tier':2", "'schema_version':1,'team_scope':'team'",
                "'schema_version':1,'proof_id':'cstest:other'", "'schema_version':1,'tier':'three'"};
        for (int index = 0; index < badFields.length; index++) {
            writeProof("cstest:bad" + index, badFields[index]);
        }
        writeProof("cstest:good", "'schema_version':1,'tier':3,'team_scope':'player'");
        reload(PACK, datapack);
        for (int index = 0; index < badFields.length; index++) {
            assertEquals("Unknown proof: cstest:bad" + index, grant("cstest:bad" + index));
        }
        assertEquals("Unknown proof: cstest:other", grant("cstest:other"));
        assertEquals("Granted cstest:good to Tester", grant("cstest:good"));
    }
}
