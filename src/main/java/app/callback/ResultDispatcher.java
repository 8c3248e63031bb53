/*
 * Keeps one process-wide dispatcher that forwards text messages to a single TextListener. The
 * instance is created the first time getInstance is called.
 */
package app.callback;

import app.listener.TextListener;

public class ResultDispatcher {
    public static ResultDispatcher instance;

    public TextListener listener;

    public static ResultDispatcher getInstance(){
        if(instance==null){
            instance=new ResultDispatcher();
        }
        return instance;
    }

    public void setListener(TextListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the message is dropped. isSecond picks onSecondary; otherwise
     * onPrimary is called.
     */
    public void dispatch(boolean isSecond,String msg) {
        if(listener!=null){
            if(isSecond)
                listener.onSecondary(msg);
            else
                listener.onPrimary(msg);
        }
    }

}
