/*
 * Checks the running app: it exits if the application is flagged debuggable. Otherwise it takes a
 * SHA digest of the first signing certificate, Base64-encodes it, and exits unless the result is
 * in VALID_SIGNATURES. The static initializer also throws if a debugger is attached when the class
 * is first loaded. A null context skips both checks.
 */
package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Process;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;

public class SignatureGuard
{
    public static final Collection<String> VALID_SIGNATURES;
    
    // Exits when the app is debuggable or signed with a certificate not in the list.
    public static void verify(final Context context) {
        boolean b = false;
        if (context != null) {
            final ApplicationInfo applicationInfo = context.getApplicationContext().getApplicationInfo();
            if ((applicationInfo.flags & 0x2) != 0x0) {
                b = true;
            }
        }
        if (b) {
            // killProcess is followed by System.exit as a second way to end the process.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
        if (context != null) {
            String trim = null;
            try {
                // "SHA" resolves to SHA-1, giving 20 bytes that Base64 encodes as 28 characters
                // ending in '=', the same length as each listed entry.
                final MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0].toByteArray());
                // Base64 flag 0 appends a line terminator, which trim removes before the lookup.
                trim = Base64.encodeToString(instance.digest(), 0).trim();
            }
            catch (PackageManager.NameNotFoundException ex2) {
                // If the lookup fails, trim stays null, contains(null) returns false on this list,
                // and the process exits.
                ex2.printStackTrace();
            }
            catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }
            if (!SignatureGuard.VALID_SIGNATURES.contains(trim)) {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    }
    
    static {
        (VALID_SIGNATURES = new ArrayList<>(10)).add("eNKBXU2Mb8D89sxLHKEbThXrz/8=");
        SignatureGuard.VALID_SIGNATURES.add("CLPtLXy6JBLxX7PJN5DjX5v/Pso=");
        SignatureGuard.VALID_SIGNATURES.add("A4RgKS4lGIlYgirtEr57toC+bQ8=");
        SignatureGuard.VALID_SIGNATURES.add("xPULaKiIdz5hQ8cRLSGGQSX0CoU=");
        SignatureGuard.VALID_SIGNATURES.add("ayX1Af40SyUNjdPTs7j2Z4B2Fn4=");
        if (Debug.isDebuggerConnected()) {
            // Thrown during class initialisation, so the first use of the class fails with
            // ExceptionInInitializerError.
            throw new RuntimeException();
        }
    }
}
