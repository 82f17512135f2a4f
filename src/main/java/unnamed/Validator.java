/*
 * Base validator whose default accepts every task and tag; subclasses may override validate.
 */
package unnamed;

public class Validator {
    public Boolean validate(final PlayerControls task, final String tag) {
        return true;
    }
}
