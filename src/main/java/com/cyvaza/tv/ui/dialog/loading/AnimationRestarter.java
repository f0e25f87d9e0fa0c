/*
 * Runnable that restarts the owning dialog's frame animation. It stops the animation first when it
 * is already running, because start() has no effect on a running AnimationDrawable.
 */
package com.cyvaza.tv.ui.dialog.loading;

class AnimationRestarter implements Runnable {

    final LoadingDialog owner;

    AnimationRestarter(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.animation.isRunning()) {
            owner.animation.stop();
        }
        owner.animation.start();
    }

}
