package com.welvevel.lottery.util;

/**
 * Runs on the UI thread and sends the signature with the user id, state and user name held by its
 * TokenTask.
 */
class TokenUiTask implements Runnable {
    final TokenTask tokenTask;
    final String result;

    TokenUiTask(TokenTask tokenTask,  String rs) {
        this.tokenTask = tokenTask;
        this.result = rs;
    }

    @Override
    public void run( ) {
        if(result!=null){
            LoginReporter.sendWithSign(tokenTask.context,result,tokenTask.userId,tokenTask.state,tokenTask.userName);

        }
    }
}
