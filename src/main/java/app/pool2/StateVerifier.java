/*
 * Records whether a pooled object has been released, so code can call throwIfReleased before using
 * it. create returns the default flag-based implementation.
 */
package app.pool2;

public abstract class StateVerifier {

    public static StateVerifier create() {
        return new DefaultStateVerifier();
    }

    public abstract void setReleased(boolean released);

    public abstract void throwIfReleased();

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile, so a release made on one thread is seen by a check on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
