/*
 * A response type that binds BaseResponseT's generic payload to Entity_Room_Info and adds no
 * members.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.common.net.BaseResponseT;

public class Entity_Room_Info_Response extends BaseResponseT<Entity_Room_Info> {
}
