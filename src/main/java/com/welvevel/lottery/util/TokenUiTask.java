package com.welvevel.lottery.util;

/**
 * Runs on the UI thread and sends the signature with the three extras held by its TokenTask.
 */
class TokenUiTask implements Runnable {
    final TokenTask outer;
    final String result;

    TokenUiTask(TokenTask outer,  String rs) {
        this.outer = outer;
        this.result = rs;
    }

    @Override
    public void run( ) {
        if(result!=null){
            LoginReporter.sendWithSign(outer.context,result,outer.extraOne,outer.extraTwo,outer.extraThree);

        }
    }
}
