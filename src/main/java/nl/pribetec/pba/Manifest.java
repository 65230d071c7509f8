/*
 * Holds the permission name as a compile-time constant string for code to reference.
 */
package nl.pribetec.pba;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "nl.pribetec.pba.client.permission.C2D_MESSAGE";
    }
}
