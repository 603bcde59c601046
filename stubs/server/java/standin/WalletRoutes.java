package standin;

/** Part of the stand-in backend: the routes of the wallet, recharge, charm, mall, VIP, noble and points (W1-W12). */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Backend b) {
    }
}
