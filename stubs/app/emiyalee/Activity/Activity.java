// Stand-in for a library no registry serves.
package app.emiyalee.Activity;

public class Activity extends android.app.Activity {
}
