/*
 * UserSignPresenter calls this from onPostExecute, so it always runs on the main thread.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.DtoMeritResult;

/** The screen told the outcome of a daily sign-in. */
public interface IUserSignV {
    void onSignResult(DtoMeritResult dtoMeritResult, boolean result, String message);
}
