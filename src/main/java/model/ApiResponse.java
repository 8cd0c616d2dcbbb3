package model;

import app.model.BaseResponse2;

/** An answer of the app's server, under the name the coins screens give it: the code, message and data of {@link BaseResponse2}. */
public class ApiResponse extends BaseResponse2 {
}
