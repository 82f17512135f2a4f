package unnamed;

public class Validator {
    public Boolean validate(final PlayerControls controls, final String text) {
        return true;
    }
}
