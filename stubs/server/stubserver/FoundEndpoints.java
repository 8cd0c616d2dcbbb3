package stubserver;

/** Paths of the part "data foundation". */
final class FoundEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
    }
}
