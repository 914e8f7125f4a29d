/*
 * Empty activity that adds nothing to AppCompatActivity.
 */
package in.valdefen.studiovallone;

import androidx.appcompat.app.AppCompatActivity;

public class gallery extends AppCompatActivity {
}
