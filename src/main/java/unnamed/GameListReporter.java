/*
 * Scans the user's installed packages while holding the shared InstalledPackages lock and reports
 * the changes to the server as a game list report. When a scan shows no change, it calls the
 * callback's onTimeOut with a null response on the main thread and counts the unchanged round;
 * once the count reaches 3, the baseline is reset so that a later scan is diffed against the
 * defaults. When packages did change, it reports the installed and removed packages that
 * isKnownPackage does not recognise, using a 15000 ms timeout and the given callback.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.game.GameModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import protocol.GameListReportReq;
import protocol.GameReport;
import protocol.PType;
import protocol.SPGame;

public class GameListReporter implements Runnable {
    final GameModule gameModule;
    final List packageNames;
    final RequestManager.RequestCallback callback;

    public GameListReporter(final GameModule gameModule, final List packageNames, final RequestManager.RequestCallback callback) {
        super();
        this.gameModule = gameModule;
        this.packageNames = packageNames;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Holding the lock on the shared InstalledPackages object keeps the reset, the diff and
        // the report built from installedPackages and removedPackages consistent with any other
        // holder of that lock.
        synchronized (GameModule.getLocalPackages(this.gameModule)) {
            Collection<PackageInfo> packages = GameModule.getPackageScanner(this.gameModule).filterUserPackages(this.packageNames);
            // With no games recorded for the logged-in user, the baseline falls back to
            // defaultEntries; with the constructor's empty defaults, every scanned package then
            // counts as installed and cleanold is sent as true.
            if (this.gameModule.getUserGameData(Ln.getLoginUid()).games.size() == 0) {
                GameModule.getLocalPackages(this.gameModule).resetToDefault();
            }

            // No package changes since the last scan
            if (!GameModule.getLocalPackages(this.gameModule).updatePackages(packages)) {
                // The callback must be non-null here; its onTimeOut receives a null response, and
                // no request is sent in this branch.
                Ln.runOnMainThread(new TimeoutNotifier(this));
                // Trace: the counter goes from 0 to 1 to 2 to 3 over three unchanged rounds; at 3,
                // the baseline is reset and the counter is set to 0 before nextSequence is called.
                if (GameModule.getSequence(this.gameModule) >= 3) {
                    GameModule.getLocalPackages(this.gameModule).resetToDefault();
                    GameModule.setSequence(this.gameModule, 0);
                }

                GameModule.nextSequence(this.gameModule);
            } else {
                // A changed scan restarts the unchanged-round counter.
                GameModule.setSequence(this.gameModule, 0);
                List<GameReport> addedGames = new ArrayList<>();
                GameListReportReq.Builder builder = GameListReportReq.newBuilder();

                for (PackageInfo info : GameModule.getLocalPackages(this.gameModule).installedPackages) {
                    // Only packages for which isKnownPackage is false are reported; the label
                    // comes from the system package manager through the static
                    // BaseModule.application, which must already be set.
                    if (!this.gameModule.isKnownPackage(info)) {
                        String label = BaseModule.application.getPackageManager().getApplicationLabel(info.applicationInfo).toString();
                        addedGames.add(GameReport.newBuilder().packname(info.packageName).version(info.versionName).name(label).build());
                    }
                }

                builder.addgames(addedGames);
                List<GameReport> removedGames = new ArrayList<>();

                for (PackageInfo info : GameModule.getLocalPackages(this.gameModule).removedPackages) {
                    if (!this.gameModule.isKnownPackage(info)) {
                        // A null versionName on a removed package is sent as an empty string,
                        // whereas added packages pass versionName as it is.
                        removedGames.add(GameReport.newBuilder().packname(info.packageName)
                                .version(info.versionName == null ? "" : info.versionName).build());
                    }
                }

                builder.removegames(removedGames);
                // cleanold carries packageChanged, which applyEntries sets to true only when the
                // previous baseline was empty.
                builder.cleanold(GameModule.getLocalPackages(this.gameModule).packageChanged);
                // The pendingEntries from this scan are not committed in this method;
                // currentEntries changes only when commitPending or resetToDefault is called.
                GameListReportReq req = builder.build();
                RequestManager request = RequestManager.create(PType.PGame, SPGame.PGameListReportReq,
                        Ln.newBodyBuilder().gameListReportReq(req).build());
                request.setType(PType.PGame);
                request.setResponseCode(SPGame.PGameListReportRes);
                request.setTimeout(15000L);
                request.setCallback(this.callback);
                request.send();
            }

        }
    }
}
