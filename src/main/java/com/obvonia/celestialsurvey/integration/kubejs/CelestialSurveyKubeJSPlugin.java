/*
 * Connects the mod to KubeJS. At init it registers postProofMinted as a proof ledger sink under
 * the kubejs id; it also registers the event group and binds the bridge singleton as the global
 * CelestialSurvey.
 */
package com.obvonia.celestialsurvey.integration.kubejs;

import com.obvonia.celestialsurvey.CelestialSurvey;
import com.obvonia.celestialsurvey.ledger.ProofLedgerEvents;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingRegistry;

public final class CelestialSurveyKubeJSPlugin implements KubeJSPlugin {
    @Override
    public void init() {
        // registerSink ignores an id it has already seen, so a repeated init does not add a second
        // sink.
        ProofLedgerEvents.registerSink(CelestialSurvey.id("kubejs"), CelestialSurveyKubeJSEvents::postProofMinted);
    }

    @Override
    public void registerEvents(EventGroupRegistry registry) {
        registry.register(CelestialSurveyKubeJSEvents.GROUP);
    }

    @Override
    public void registerBindings(BindingRegistry bindings) {
        bindings.add("CelestialSurvey", CelestialSurveyKubeJSBridge.INSTANCE);
    }
}
