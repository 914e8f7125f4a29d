/*
 * An AppCompat activity with no members of its own.
 */
package in.valdefen.studiovallone;

import androidx.appcompat.app.AppCompatActivity;

public class privacy extends AppCompatActivity {
}
