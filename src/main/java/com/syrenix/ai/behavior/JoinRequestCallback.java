package com.syrenix.ai.behavior;

import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

final class JoinRequestCallback
        implements TimerListener {
    private MultiplayerGameController controller;

    JoinRequestCallback(MultiplayerGameController multi) {
        controller = multi;
    }

    /**
     * Each fire sends one join request and counts it. Once joinAttempts passes 5, shown as ".../6", the
     * room timer stops and phase becomes -2, unless phase is already above 0.
     */
    @Override
    public final void onFire(IntervalTimer timer) {
        String player = Settings.getPlayerName();
        controller.connection.join(controller.roomSize, player);
        controller.joinAttempts =
                controller.joinAttempts + 1;
        System.out.println((new StringBuilder()).append("Join request sent ").append(controller.joinAttempts).append("/6").toString());
        if (controller.joinAttempts > 5 && controller.game.phase <= 0) {

            controller.cancelRoomTimer();
            controller.game.phase = -2;
        }
    }
}
