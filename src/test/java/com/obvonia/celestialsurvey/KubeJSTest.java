package com.obvonia.celestialsurvey;

import static org.junit.jupiter.api.Assertions.*;

import com.obvonia.celestialsurvey.integration.kubejs.*;
import com.obvonia.celestialsurvey.ledger.ProofLedgerEvents;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class KubeJSTest extends HostSupport {
	/** Job 21: proofMinted reaches scripts listening for that proof only, and sinks; the CelestialSurvey binding answers. */
	@Test void kubejs() {
		String P = "aoa_celestial_survey:", T = P + "twin_sighting_log", C = " " + P + "command";
		ServerPlayer p = HOST.server.addPlayer("KubeTester", level);
		List<String> seen = new ArrayList<>();
		HOST.listen("CelestialSurveyEvents", "proofMinted", T, e -> {
			var m = (ProofMintedKubeEvent) e;
			if (m.getPlayer() == p) seen.add("script " + m.getProof() + " " + m.getSource());
		});
		ProofLedgerEvents.registerSink(CelestialSurvey.id("kubejs_test"), (pl, id, c) -> {
			if (pl == p) seen.add("sink " + id + " " + c.source());
		});
		HOST.runCommand("aoacs grant KubeTester " + P + "test_proof");
		HOST.runCommand("aoacs grant KubeTester " + T);
		assertEquals(List.of("sink " + P + "test_proof" + C, "script " + T + C, "sink " + T + C), seen);
		var b = (CelestialSurveyKubeJSBridge) HOST.kubeBindings.get("CelestialSurvey");
		assertTrue(b.hasProof(p, T));
		assertFalse(b.hasProof(p, P + "first_orbital_manifest"));
		assertEquals(Stream.of(b.hullBlocks(), b.lightStripBlocks(), b.machineBlocks(), b.fieldScienceBlocks()).flatMap(List::stream).toList(), b.allBlocks());
		assertTrue(b.allBlocks().stream().allMatch(id -> BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)) != null));
	}
}
