/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package in.valdefen.studiovallone;

public final class Manifest {

 public static final class permission {
public static final String C2D_MESSAGE = "in.valdefen.studiovallone.permission.C2D_MESSAGE";
 }
}
