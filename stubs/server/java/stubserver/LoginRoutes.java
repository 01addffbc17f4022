package stubserver;

/** Login and registration: OTP, password login, referral codes, new customers. */
final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(StubServer s) {
    }
}
