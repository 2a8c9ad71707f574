/*
 * Declares the two data attachments under the aoa_celestial_survey namespace: one holding
 * ProofLedgerData and one holding FieldScienceData. Neither type is built until register has added
 * the deferred register to the mod event bus and the attachment-type registry event runs.
 */
package com.obvonia.celestialsurvey.registry;

import com.obvonia.celestialsurvey.fieldscience.FieldScienceData;
import com.obvonia.celestialsurvey.ledger.ProofLedgerData;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class CSAttachments {

	private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
			DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "aoa_celestial_survey");

	/**
	 * A holder gets a fresh ProofLedgerData from the no-arg constructor the first time the data is
	 * requested. The data is saved through CODEC and copied to the new player entity after death,
	 * so the ledger survives respawning.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<ProofLedgerData>> PROOF_LEDGER =
			ATTACHMENTS.register("proof_ledger", () -> AttachmentType.builder(ProofLedgerData::new)
					.serialize(ProofLedgerData.CODEC)
					.copyOnDeath()
					.build());

	/**
	 * Has the same lifecycle as PROOF_LEDGER, using FieldScienceData's constructor and CODEC
	 * instead.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<FieldScienceData>> FIELD_SCIENCE =
			ATTACHMENTS.register("field_science", () -> AttachmentType.builder(FieldScienceData::new)
					.serialize(FieldScienceData.CODEC)
					.copyOnDeath()
					.build());

	private CSAttachments() {
	}

	public static void register(IEventBus modEventBus) {
		ATTACHMENTS.register(modEventBus);
	}
}
