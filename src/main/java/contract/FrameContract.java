package contract;

/** The interface view.base.BaseFrameLayout implements; nothing calls a member of it. */
public interface FrameContract {
}
