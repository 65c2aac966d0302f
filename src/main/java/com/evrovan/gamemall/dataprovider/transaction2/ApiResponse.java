/*
 * Mutable holder for one parsed result: an integer code, a message and a data object. The
 * transactions' parse methods return it, and the response listeners read its code to choose
 * between the callback's success and failure paths.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

public class ApiResponse {
    
    private int code;
    
    private String message;
    
    private Object data;

    public ApiResponse(){
        // The code starts at 200, which the listeners treat as success, so a parser that never
        // sets the code reports success.
        code = 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
    
    public Object getData(){
        return data;
    }
}
