// Stand-in for the Flutter engine's EventChannel: Dart's "listen"/"cancel" calls reach a StreamHandler, whose events go back to Dart as envelopes (null ends the stream).
package io.flutter.plugin.common;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            if ("listen".equals(call.method)) {
                // Unlike Flutter's EventChannel, this stub replies before onListen runs and does
                // not cancel a stream already listening. It also lets an exception from onListen
                // escape instead of replying with an error.
                reply.reply(codec.encodeSuccessEnvelope(null));
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, codec.encodeSuccessEnvelope(event));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, null);
                    }
                });
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } else {
                reply.reply(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
