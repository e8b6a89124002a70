package britenex.buddha.dynamics.presenter;

/** Finds where the device is (nothing calls it yet). */
public class LocationPresenter {
}
