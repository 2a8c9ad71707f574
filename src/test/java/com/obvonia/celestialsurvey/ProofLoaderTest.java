package com.obvonia.celestialsurvey;

import static com.obvonia.celestialsurvey.registry.CSItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ProofLoaderTest extends HostSupport {
	@TempDir Path dir;
	void file(String id, String body) throws Exception {
		Path f = dir.resolve("data/" + id.replace(":", "/celestial_survey/proofs/") + ".json");
		Files.createDirectories(f.getParent());
		Files.writeString(f, ("{'item':'aoa_celestial_survey:starlight_sample'," + body + "}").replace('\'', '"'));
	}
	String grant(String id) {
		var s = new CommandSourceStack(HOST.server, 4);
		HOST.server.getCommands().performPrefixedCommand(s, "aoacs grant Tester " + id);
		return s.feedback.get(0).message().getString();
	}
	boolean holds(DeferredItem<?> i) { return player.getInventory().contains(s -> s.is(i.get())); }
	@AfterEach void restore() {
		reload(PACK);
	}
	/** Job 6: a datapack proof loads on reload and can be granted; a reload without it removes it. */
	@Test void loads() throws Exception {
		file("cstest:star", "'schema_version':1");
		reload(PACK, dir);
		assertEquals("Granted cstest:star to Tester", grant("cstest:star"));
		assertTrue(holds(STARLIGHT_SAMPLE));
		reload(PACK);
		assertEquals("Unknown proof: cstest:star", grant("cstest:star"));
	}
	/** Job 6: a loaded definition replaces the built-in one with the same id. */
	@Test void replacesBuiltIn() throws Exception {
		file("aoa_celestial_survey:test_proof", "'schema_version':1");
		reload(PACK, dir);
		grant("aoa_celestial_survey:test_proof");
		assertTrue(holds(STARLIGHT_SAMPLE));
		assertFalse(holds(TEST_PROOF));
	}
	/** Job 6 loader checks (schema, tier, team scope, proof id, field type): bad files skipped, a good one beside them loads. */
	@Test void skips() throws Exception {
		String[] bad = {"'tier':3", "'schema_version':2", "'schema_version':1,'tier':2", "'schema_version':1,'team_scope':'team'",
				"'schema_version':1,'proof_id':'cstest:other'", "'schema_version':1,'tier':'three'"};
		for (int i = 0; i < bad.length; i++)
			file("cstest:bad" + i, bad[i]);
		file("cstest:good", "'schema_version':1,'tier':3,'team_scope':'player'");
		reload(PACK, dir);
		for (int i = 0; i < bad.length; i++)
			assertEquals("Unknown proof: cstest:bad" + i, grant("cstest:bad" + i));
		assertEquals("Unknown proof: cstest:other", grant("cstest:other"));
		assertEquals("Granted cstest:good to Tester", grant("cstest:good"));
	}
}
