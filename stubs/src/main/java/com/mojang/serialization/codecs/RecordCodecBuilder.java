// Stand-in for DataFixerUpper's RecordCodecBuilder: the three-field records this mod declares.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/**
 * Builds record codecs that read and write only JSON objects and group exactly three fields,
 * unlike DataFixerUpper, whose RecordCodecBuilder works over any DynamicOps and groups from one to
 * sixteen fields.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    private RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(MapCodec<F> codec, Function<O, F> getter) {
        return new RecordCodecBuilder<>(codec, getter);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> record = builder.apply(new Instance<>()).codec;
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            record.encode(value, object);
            return object;
        }, json -> record.decode(json.getAsJsonObject()));
    }

    private void encodeField(O value, JsonObject object) {
        codec.encode(getter.apply(value), object);
    }

    public static final class Instance<O> {
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            MapCodec<O> record = MapCodec.of((value, object) -> {
                f1.encodeField(value, object);
                f2.encodeField(value, object);
                f3.encodeField(value, object);
            }, object -> constructor.apply(f1.codec.decode(object), f2.codec.decode(object), f3.codec.decode(object)));
            return new RecordCodecBuilder<>(record, Function.identity());
        }
    }
}
