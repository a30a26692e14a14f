/*
 * Serializable class declaring no fields or methods of its own.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class OnlineUserVo implements Serializable {
}
