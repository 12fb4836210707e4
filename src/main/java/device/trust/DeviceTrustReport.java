/*
 * Holds the outcome of a set of device checks as six boolean flags plus a free-form details map,
 * all fixed at construction. The fields are public and final, so callers can read them directly or
 * through the getters. equals, hashCode and toString each cover all seven fields in the same
 * order, so two reports are equal only when every flag matches and the maps are equal.
 */
package device.trust;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DeviceTrustReport {
    public final boolean adbEnabled;
    public final boolean debuggerAttached;
    public final Map details;
    public final boolean devModeEnabled;
    public final boolean emulator;
    public final boolean fridaSuspected;
    public final boolean rootedOrJailbroken;

    public DeviceTrustReport(boolean rootedOrJailbroken, boolean emulator, boolean devModeEnabled, boolean adbEnabled, boolean fridaSuspected, boolean debuggerAttached, Map details) {
        // Rejects a null details map at once with an exception naming the parameter, which is why
        // equals and hashCode use details without a null check of their own.
        Intrinsics.checkNotNullParameter(details, "details");
        this.rootedOrJailbroken = rootedOrJailbroken;
        this.emulator = emulator;
        this.devModeEnabled = devModeEnabled;
        this.adbEnabled = adbEnabled;
        this.fridaSuspected = fridaSuspected;
        this.debuggerAttached = debuggerAttached;
        // The map is stored by reference, not copied, so later changes the caller makes to it show
        // up in getDetails, equals, hashCode and toString.
        this.details = details;
    }

    public final boolean isAdbEnabled() {
        return this.adbEnabled;
    }

    public final boolean isDebuggerAttached() {
        return this.debuggerAttached;
    }

    public final Map getDetails() {
        return this.details;
    }

    public final boolean isDevModeEnabled() {
        return this.devModeEnabled;
    }

    public final boolean isEmulator() {
        return this.emulator;
    }

    public final boolean isFridaSuspected() {
        return this.fridaSuspected;
    }

    public final boolean isRootedOrJailbroken() {
        return this.rootedOrJailbroken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceTrustReport)) {
            return false;
        }
        DeviceTrustReport deviceTrustReport = (DeviceTrustReport) obj;
        if (this.rootedOrJailbroken != deviceTrustReport.rootedOrJailbroken || this.emulator != deviceTrustReport.emulator || this.devModeEnabled != deviceTrustReport.devModeEnabled || this.adbEnabled != deviceTrustReport.adbEnabled || this.fridaSuspected != deviceTrustReport.fridaSuspected || this.debuggerAttached != deviceTrustReport.debuggerAttached || !Intrinsics.areEqual(this.details, deviceTrustReport.details)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31. Boolean.hashCode gives 1231
        // for true and 1237 for false, so flipping only debuggerAttached from true to false adds 6
        // times 31, that is 186, to the result.
        return (((((((((((Boolean.hashCode(this.rootedOrJailbroken) * 31) + Boolean.hashCode(this.emulator)) * 31) + Boolean.hashCode(this.devModeEnabled)) * 31) + Boolean.hashCode(this.adbEnabled)) * 31) + Boolean.hashCode(this.fridaSuspected)) * 31) + Boolean.hashCode(this.debuggerAttached)) * 31) + this.details.hashCode();
    }

    @Override
    public String toString() {
        return "DeviceTrustReport(rootedOrJailbroken=" + this.rootedOrJailbroken + ", emulator=" + this.emulator + ", devModeEnabled=" + this.devModeEnabled + ", adbEnabled=" + this.adbEnabled + ", fridaSuspected=" + this.fridaSuspected + ", debuggerAttached=" + this.debuggerAttached + ", details=" + this.details + ")";
    }
}
