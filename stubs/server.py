# Stands in for the app's REST server: a small replacement written for local runs and tests.
"""Local stand-in for the app's REST API (see the comment above).

Standard library only. State lives in memory; every process starts from a fresh copy of seed.json.
Run:  python3 stubs/server.py [--port N]     (default 18080, or env STUB_PORT; binds 127.0.0.1)

JSON keys follow Gson's LOWER_CASE_WITH_UNDERSCORES policy applied to the app's model fields
(fullName -> full_name, new_ -> new_), except @SerializedName fields (User.countryId -> "country",
Post.type -> "source"). Dates are "yyyy-MM-dd HH:mm:ss"; dob and voting_start are "yyyy-MM-dd".
voting_start is served as today plus the seed's config.voting_start_days.
"""
import argparse, base64, copy, email.policy, hashlib, hmac, io, json, math, os, re, secrets, struct
import sys, threading, time, wave, zlib
from datetime import date, timedelta
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

SEED_PATH = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
SECRET = secrets.token_bytes(32)          # signs tokens; new per process
TOKEN_HOURS = 4                      # under the six hours before exp at which the app asks for a new token
PER_PAGE = 10
EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
PHONE_RE = re.compile(r"^\+?[0-9 ()-]{5,20}$")
DATE_RE = re.compile(r"^\d{4}-\d{2}-\d{2}$")

MSG = {
    "en": {"invalid": "The given data was invalid.", "required": "The {f} field is required.",
           "taken": "The {f} has already been taken.", "email": "The email must be a valid email address.",
           "phone": "The {f} format is invalid.", "date": "The {f} must be a date in yyyy-MM-dd format.",
           "min": "The {f} must be at least 6 characters.", "terms": "You must accept the terms.",
           "country": "The selected country is invalid.", "login": "These credentials do not match our records.",
           "unknown_email": "We can't find a user with that email address.", "sent": "We have emailed your password reset link.",
           "current_pw": "The current password is incorrect.", "pw_changed": "Password changed.",
           "subscribed": "Subscribed.", "contact_ok": "Thank you, your message has been sent.",
           "unauth": "Unauthenticated.", "not_found": "Not found.", "deleted": "Deleted."},
    "ar": {"invalid": "البيانات المدخلة غير صالحة.", "required": "حقل {f} مطلوب.",
           "taken": "قيمة {f} مستخدمة من قبل.", "email": "يجب أن يكون البريد الإلكتروني صالحاً.",
           "phone": "صيغة {f} غير صالحة.", "date": "يجب أن يكون {f} تاريخاً بصيغة yyyy-MM-dd.",
           "min": "يجب ألا يقل {f} عن ٦ أحرف.", "terms": "يجب الموافقة على الشروط.",
           "country": "الدولة المختارة غير صالحة.", "login": "بيانات الدخول غير صحيحة.",
           "unknown_email": "لا يوجد مستخدم بهذا البريد الإلكتروني.", "sent": "أرسلنا رابط إعادة تعيين كلمة المرور.",
           "current_pw": "كلمة المرور الحالية غير صحيحة.", "pw_changed": "تم تغيير كلمة المرور.",
           "subscribed": "تم الاشتراك.", "contact_ok": "شكراً، تم إرسال رسالتك.",
           "unauth": "غير مصرح.", "not_found": "غير موجود.", "deleted": "تم الحذف."},
}

FIELD_AR = {"full_name": "الاسم الكامل", "stage_name": "اسم الشهرة", "email": "البريد الإلكتروني", "password": "كلمة المرور",
            "phone_number": "رقم الهاتف", "phone": "الهاتف", "mobile": "الجوال", "country": "الدولة", "subject": "الموضوع",
            "message": "الرسالة", "dob": "تاريخ الميلاد", "title": "العنوان", "file": "الملف", "token": "الرمز",
            "video_id": "الفيديو", "fax": "الفاكس", "address": "العنوان البريدي"}

class HttpError(Exception):
    def __init__(self, status, body):
        super().__init__(status)
        self.status, self.body = status, body

class Raw:
    """A non-JSON response (HTML, images, audio, video)."""
    def __init__(self, data, ctype, status=200):
        self.data, self.ctype, self.status = data, ctype, status

def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")

def snake(name):
    return re.sub(r"(?<=[a-z0-9])([A-Z])", r"_\1", name).lower()

def pw_hash(pw):
    return hashlib.sha256(SECRET + (pw or "").encode()).hexdigest()

def b64u(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()

def make_token(uid):
    head = b64u(json.dumps({"alg": "HS256", "typ": "JWT"}, separators=(",", ":")).encode())
    iat = int(time.time())
    body = b64u(json.dumps({"sub": str(uid), "iat": iat, "exp": iat + TOKEN_HOURS * 3600, "jti": secrets.token_hex(6)},
                           separators=(",", ":")).encode())
    sig = b64u(hmac.new(SECRET, f"{head}.{body}".encode(), hashlib.sha256).digest())
    return f"{head}.{body}.{sig}"

def read_token(token):
    """Returns the user id of a valid, unexpired token signed by this process, else None."""
    try:
        head, body, sig = token.split(".")
        good = b64u(hmac.new(SECRET, f"{head}.{body}".encode(), hashlib.sha256).digest())
        if not hmac.compare_digest(good, sig):
            return None
        payload = json.loads(base64.urlsafe_b64decode(body + "=" * (-len(body) % 4)))
        return int(payload["sub"]) if payload["exp"] > time.time() else None
    except (ValueError, KeyError, TypeError):
        return None

def png(name, size=96):
    """A flat-colour PNG whose colour depends on the name, so every image URL in the seed works."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    raw = b"".join(b"\x00" + bytes((r, g, b)) * size for _ in range(size))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

def tone(track_id, seconds=2, rate=8000):
    """A short sine-tone WAV standing in for a backing track."""
    freq = 220 + 40 * (track_id % 12)
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1), w.setsampwidth(1), w.setframerate(rate)
        w.writeframes(bytes(int(128 + 60 * math.sin(2 * math.pi * freq * i / rate)) for i in range(rate * seconds)))
    return buf.getvalue()

def mp4_duration(data):
    """"MM:SS" from the mvhd box (timescale, duration; version 0 or 1) inside moov; "00:00" without a readable one."""
    def boxes(start, end):
        while start + 8 <= end:
            size, kind = struct.unpack_from(">I4s", data, start)
            head = 8
            if size == 1 and start + 16 <= end:
                size, head = struct.unpack_from(">Q", data, start + 8)[0], 16
            elif size == 0:
                size = end - start
            if size < head or start + size > end:
                return
            yield kind, start + head, start + size
            start += size
    for kind, start, end in boxes(0, len(data)):
        for sub, s, e in boxes(start, end) if kind == b"moov" else ():
            if sub == b"mvhd" and e - s >= 32:
                v1 = data[s] == 1
                scale, dur = struct.unpack_from(">IQ" if v1 else ">II", data, s + (20 if v1 else 12))
                if scale:
                    return "%02d:%02d" % divmod(dur // scale, 60)
    return "00:00"

class State:
    def __init__(self, seed):
        self.s = copy.deepcopy(seed)
        self.lock = threading.RLock()
        self.users = {u["id"]: u for u in self.s["users"]}
        for u in self.users.values():
            u["password"] = pw_hash(u.get("password"))
        self.tracks = {t["id"]: t for t in self.s["tracks"]}
        self.videos = {v["id"]: v for v in self.s["videos"]}
        self.participants = self.s["participants"]
        self.favorites = {int(k): set(v) for k, v in self.s.get("favorites", {}).items()}
        self.notif_read = {}          # user id -> set of read notification ids
        self.devices = set()          # (push token, type, user id or None)
        self.revoked = set()          # bearer tokens ended by logout
        self.subscribers, self.messages, self.resets = [], [], []
        self.votes = {}               # participant id -> count
        self.media = {}               # name -> (content type, bytes): avatars and uploaded videos
        self.files = {}               # uploaded video file id -> {"user_id", "name"}
        self.chunks = {}              # user id -> {chunk number: bytes}
        for v in self.videos.values():  # the seed's video files are stored too, so their posts can be edited
            if v.get("video_file"):
                v["video_id"] = v["video_file"]["id"] = v["video_id"] or 100 + v["id"]
                v["video_file"]["path"] = "{base}/media/videos/%d.mp4" % v["video_id"]
                self.media["%d.mp4" % v["video_id"]] = ("video/mp4", b"")
            if v.get("video_id"):
                self.files[v["video_id"]] = {"user_id": v["user_id"], "name": "%d.mp4" % v["video_id"], "size": 0}
        self.next_id = {"user": max(self.users) + 1, "video": max(self.videos) + 1, "file": 1, "media": 1}

    def new_id(self, kind):
        self.next_id[kind] += 1
        return self.next_id[kind] - 1

# ---------------------------------------------------------------- request context and output shapes

class Req:
    def __init__(self, handler, method, path, locale, query, body, files):
        self.h, self.method, self.path, self.query, self.body, self.files = handler, method, path, query, body, files
        lang = locale or handler.headers.get("Accept-Language", "")
        self.lang = "ar" if lang.lower().startswith("ar") else "en"
        self.base = "http://" + (handler.headers.get("Host") or f"127.0.0.1:{handler.server.server_port}")
        auth = handler.headers.get("Authorization", "")
        self.token = auth[7:].strip() if auth.lower().startswith("bearer ") else auth.strip()
        uid = read_token(self.token) if self.token and self.token not in ST.revoked else None
        self.user = ST.users.get(uid)

    def t(self, key, f=""):
        name = FIELD_AR.get(f, f) if self.lang == "ar" else f
        return MSG[self.lang][key].format(f=name.replace("_", " "))

    def need_user(self):
        if not self.user:
            raise HttpError(401, {"message": self.t("unauth")})
        return self.user

    def int_q(self, name, default):
        return to_int(self.query.get(name), default)

def invalid(req, errors, status=422):
    raise HttpError(status, {"message": req.t("invalid"), "errors": errors})

def success(message=None, **extra):
    # SuccesResponce has the single field boolean_ (key "boolean_"); "success" is added for readers of other shapes.
    out = {"success": True, "boolean_": True}
    if message:
        out["message"] = message
    out.update(extra)
    return out

def user_out(u):
    keys = ("id", "email", "full_name", "stage_name", "gender", "dob", "about", "phone_number", "phone_code",
            "country", "avatar", "acapella", "tracks_list", "terms", "locale", "can_upload_videos")
    return {k: u.get(k) for k in keys}

def track_out(t, user=None):
    fav = user is not None and t["id"] in ST.favorites.get(user["id"], set())
    return dict(t, url=t.get("url") or f"{{base}}/media/tracks/{t['id']}.wav", is_favorite=fav, is_playing=False)

def video_out(v):
    track = ST.tracks.get(v.get("track_id"))
    keys = ("id", "track_id", "video_id", "status", "title", "description", "created_at",
            "youtube", "youtube_id", "youtube_thumbnail", "video_file")
    out = {k: v.get(k) for k in keys}
    out["track_id"] = out["track_id"] or 0
    out["track"] = track_out(track) if track else None
    return out

def country_name(cid, lang):
    for c in ST.s["countries"]:
        if str(c["id"]) == str(cid) or c["name_code"] == str(cid):
            return c["name_ar"] if lang == "ar" else c["name"]
    return cid

def country_code(cid):
    return next((c["name_code"] for c in ST.s["countries"] if str(c["id"]) == str(cid) or c["name_code"] == str(cid)), None)

def participant_out(p, lang):
    u = ST.users[p["user_id"]]
    vids = [v for v in ST.videos.values() if v["user_id"] == u["id"] and v["status"] == 1]
    vids.sort(key=lambda v: v["created_at"], reverse=True)
    code = country_code(u.get("country"))
    pu = {"id": u["id"], "full_name": u["full_name"], "stage_name": u["stage_name"], "sms_code": p["sms_code"],
          "about": u.get("about"), "country": country_name(u.get("country"), lang), "avatar": u.get("avatar"),
          "country_flag": f"{{base}}/media/img/flag-{code.lower()}.png" if code else None,
          "video": video_out(vids[0]) if vids else None}
    return {"id": p["id"], "phase_id": p["phase_id"], "is_qualified": p["is_qualified"],
            "created_at": p["created_at"], "updated_at": p["updated_at"], "user": pu}

def paginate(req, items, page, per_page, extra=None):
    total, per_page = len(items), max(1, per_page)
    last, page = max(1, math.ceil(total / per_page)), max(1, page)
    start = (page - 1) * per_page
    chunk = items[start:start + per_page]
    path = f"{req.base}/{req.path}"
    url = lambda p: f"{path}?" + urlencode(dict(extra or {}, page=p))
    return {"current_page": page, "data": chunk, "first_page_url": url(1), "from": start + 1 if chunk else None,
            "last_page": last, "last_page_url": url(last), "next_page_url": url(page + 1) if page < last else None,
            "path": path, "per_page": per_page, "prev_page_url": url(page - 1) if page > 1 else None,
            "to": start + len(chunk) if chunk else None, "total": total}

def to_int(v, default=0):
    try:
        return int(v)
    except (TypeError, ValueError):
        return default

def empty(v):
    return v is None or (isinstance(v, str) and not v.strip())

# ---------------------------------------------------------------- routing

ROUTES = []

def route(method, pattern):
    def deco(fn):
        ROUTES.append((method, re.compile(pattern + "$"), fn))
        return fn
    return deco

def check_unique(req, fields, exclude=None, errors=None):
    """Adds a "taken" error for each of email / stage_name / phone_number already used by another user."""
    errors = {} if errors is None else errors
    norm = {"email": lambda v: v.strip().lower(), "stage_name": lambda v: v.strip().lower(),
            "phone_number": lambda v: re.sub(r"\D", "", v).lstrip("0")}
    for f in ("email", "stage_name", "phone_number"):
        v = fields.get(f)
        if empty(v):
            continue
        if any(u["id"] != exclude and u.get(f) and norm[f](u[f]) == norm[f](str(v)) for u in ST.users.values()):
            errors.setdefault(f, []).append(req.t("taken", f))
    return errors

def check_profile(req, b, errors, creating):
    for f in ("full_name", "stage_name"):
        if (creating or f in b) and empty(b.get(f)):
            errors.setdefault(f, []).append(req.t("required", f))
    if not empty(b.get("email")) and not EMAIL_RE.match(str(b["email"]).strip()):
        errors.setdefault("email", []).append(req.t("email"))
    if not empty(b.get("phone_number")) and not PHONE_RE.match(str(b["phone_number"])):
        errors.setdefault("phone_number", []).append(req.t("phone", "phone_number"))
    if not empty(b.get("dob")) and not DATE_RE.match(str(b["dob"])):
        errors.setdefault("dob", []).append(req.t("date", "dob"))
    if not empty(b.get("country")) and not country_code(b["country"]):
        errors.setdefault("country", []).append(req.t("country"))
    return errors

@route("POST", r"api/auth/register")
def register(req):
    b = req.body
    errors = check_profile(req, b, {}, True)
    if empty(b.get("email")):
        errors.setdefault("email", []).append(req.t("required", "email"))
    if len(str(b.get("password") or "")) < 6:
        errors.setdefault("password", []).append(req.t("min", "password"))
    if b.get("terms") is False:
        errors.setdefault("terms", []).append(req.t("terms"))
    check_unique(req, b, errors=errors)
    if errors:
        invalid(req, errors)
    uid = ST.new_id("user")
    u = {"id": uid, "email": str(b["email"]).strip(), "password": pw_hash(str(b["password"])),
         "full_name": str(b["full_name"]).strip(), "stage_name": str(b["stage_name"]).strip(), "phone_number": b.get("phone_number"), "phone_code": b.get("phone_code"),
         "country": None if empty(b.get("country")) else str(b["country"]), "gender": b.get("gender"), "dob": b.get("dob"),
         "about": b.get("about"), "avatar": None, "acapella": bool(b.get("acapella")),
         "tracks_list": [int(x) for x in (b.get("tracks_list") or []) if str(x).isdigit()], "terms": True,
         "locale": b.get("locale") or req.lang, "can_upload_videos": True, "social_provider": b.get("social_provider")}
    ST.users[uid] = u
    return {"success": True, "token": make_token(uid), "user": user_out(u)}

@route("POST", r"api/auth/login")
def login(req):
    email, pw = str(req.body.get("email") or "").strip().lower(), req.body.get("password") or ""
    u = next((u for u in ST.users.values() if u["email"].lower() == email), None)
    if not u or not hmac.compare_digest(u["password"], pw_hash(pw)):
        raise HttpError(403, {"message": req.t("login"), "errors": {"email": [req.t("login")]}})
    return {"token": make_token(u["id"]), "user": user_out(u)}

@route("POST", r"api/auth/validate")
def validate(req):
    if all(empty(req.body.get(f)) for f in ("email", "stage_name", "phone_number")):
        raise HttpError(400, {"message": req.t("invalid")})
    errors = check_unique(req, req.body, exclude=req.user and req.user["id"])
    if errors:
        invalid(req, errors)
    return success()

@route("POST", r"api/auth/logout")
def logout(req):
    ST.devices = {d for d in ST.devices if d[0] != req.body.get("token")}
    if req.user:
        ST.revoked.add(req.token)
    return success()

@route("POST", r"api/auth/forgot-password")
def forgot_password(req):
    email = str(req.body.get("email") or "").strip().lower()
    if not any(u["email"].lower() == email for u in ST.users.values()):
        invalid(req, {"email": [req.t("unknown_email")]})
    ST.resets.append({"email": email, "at": now()})
    return success(req.t("sent"))

@route("POST", r"api/subscribe")
def subscribe(req):
    email = str(req.body.get("email") or "").strip()
    if not EMAIL_RE.match(email):
        invalid(req, {"email": [req.t("email")]})
    if not any(s["email"].lower() == email.lower() for s in ST.subscribers):
        ST.subscribers.append({"email": email, "full_name": req.body.get("full_name"), "at": now()})
    return success(req.t("subscribed"))

@route("GET", r"api/user/me")
def me(req):
    return user_out(req.need_user())

@route("PUT", r"api/user/token")
def refresh_token(req):
    u = req.need_user()
    return {"token": make_token(u["id"]), "user": user_out(u)}

@route("PUT", r"api/user")
def update_profile(req):
    u = req.need_user()
    fields = ("full_name", "stage_name", "dob", "gender", "phone_number", "about", "country")
    b = {k: req.body[k] for k in fields if k in req.body}       # an omitted field keeps its value
    errors = check_unique(req, b, exclude=u["id"], errors=check_profile(req, b, {}, False))
    if errors:
        invalid(req, errors)
    for k, v in b.items():
        u[k] = v.strip() if isinstance(v, str) else v
    return user_out(u)

@route("POST", r"api/user/change-password")
def change_password(req):
    u = req.need_user()
    if not hmac.compare_digest(u["password"], pw_hash(req.body.get("current_password"))):
        raise HttpError(400, {"message": req.t("current_pw"), "errors": {"password": [req.t("current_pw")]}})
    new = str(req.body.get("new_password") or "")
    if len(new) < 6:
        invalid(req, {"password": [req.t("min", "password")]})
    u["password"] = pw_hash(new)
    return success(req.t("pw_changed"))

@route("DELETE", r"api/user/delete")
def delete_account(req):
    u = req.need_user()
    uid = u["id"]
    del ST.users[uid]
    ST.videos = {k: v for k, v in ST.videos.items() if v["user_id"] != uid}
    ST.participants[:] = [p for p in ST.participants if p["user_id"] != uid]
    ST.favorites.pop(uid, None), ST.chunks.pop(uid, None), ST.notif_read.pop(uid, None)
    ST.devices = {d for d in ST.devices if d[2] != uid}
    ST.revoked.add(req.token)
    return success(req.t("deleted"))

@route("POST", r"api/user/upload-avatar")
def upload_avatar(req):
    u = req.need_user()
    part = req.files.get("file")
    if not part or not part["data"]:
        invalid(req, {"file": [req.t("required", "file")]})
    ctype = part["type"] if part["type"].startswith("image/") and "*" not in part["type"] else "image/jpeg"
    name = f"avatar-{u['id']}-{ST.new_id('media')}.{ctype.split('/')[1]}"
    ST.media[name] = (ctype, part["data"])
    url = f"{{base}}/media/u/{name}"
    u["avatar"] = {"path": url, "thumb": url}
    return {"thumb": url, "path": url}

@route("POST", r"api/user/device")
def add_device(req):
    if empty(req.body.get("token")):
        invalid(req, {"token": [req.t("required", "token")]})
    ST.devices.add((req.body["token"], req.body.get("type") or "android", req.user and req.user["id"]))
    return success()

@route("DELETE", r"api/user/device")
def remove_device(req):
    ST.devices = {d for d in ST.devices if d[0] != req.body.get("token")}
    return success()

def my_notifications(req):
    u = req.need_user()
    read = ST.notif_read.setdefault(u["id"], set())
    return [{"id": n["id"], "type": n.get("type"), "title": n["title"][req.lang], "message": n["message"][req.lang],
             "is_new": n["id"] not in read, "created_at": n["created_at"]} for n in ST.s["notifications"]]

@route("GET", r"api/user/notifications")
def notifications(req):
    return {"data": sorted(my_notifications(req), key=lambda n: n["created_at"], reverse=True)}

@route("GET", r"api/user/notifications/counter")
def notification_counter(req):
    return {"new_": sum(n["is_new"] for n in my_notifications(req))}

@route("PUT", r"api/user/notifications/([^/]+)")
def mark_read(req, which):
    ids = [n["id"] for n in my_notifications(req)]
    if which != "all" and which not in ids:
        raise HttpError(404, {"message": req.t("not_found")})
    ST.notif_read[req.user["id"]].update(ids if which == "all" else [which])
    return success()

# ---------------------------------------------------------------- tracks and participants

def track_list(req, only_active):
    q = str(req.query.get("search") or "").strip().lower()
    items = [t for t in sorted(ST.tracks.values(), key=lambda t: t["position"]) if t["is_active"] or not only_active]
    if q:
        hay = lambda t: " ".join([t["title"], t["singer"]] + [f"{x['title']} {x['singer']}" for x in t["translations"]])
        items = [t for t in items if q in hay(t).lower()]
    extra = {"search": q} if q else {}
    return paginate(req, [track_out(t, req.user) for t in items], req.int_q("page", 1), PER_PAGE, extra)

@route("GET", r"api/tracks(/all)?")
def tracks(req, everything):
    """api/tracks lists active tracks; api/tracks/all includes inactive ones."""
    return track_list(req, not everything)

@route("GET", r"api/tracks/favorite")
def favorite_tracks(req):
    u = req.need_user()
    favs = ST.favorites.get(u["id"], set())
    items = [track_out(t, u) for t in sorted(ST.tracks.values(), key=lambda t: t["position"]) if t["id"] in favs]
    return paginate(req, items, req.int_q("page", 1), PER_PAGE)

@route("POST", r"api/tracks/favorite/(\d+)")
def toggle_favorite(req, track_id):
    u = req.need_user()
    tid = int(track_id)
    if tid not in ST.tracks:
        raise HttpError(404, {"message": req.t("not_found")})
    favs = ST.favorites.setdefault(u["id"], set())
    favs.symmetric_difference_update({tid})
    return {"success": True, "track_id": tid, "is_favorite": tid in favs}

@route("GET", r"api/participants")
def participants(req):
    kind = str(req.query.get("type") or "all").lower()
    items = [p for p in ST.participants if p["is_qualified"] or kind != "qualified"]
    return paginate(req, [participant_out(p, req.lang) for p in items], req.int_q("page", 1),
                    req.int_q("limit", PER_PAGE), {"limit": req.int_q("limit", PER_PAGE), "type": kind})

@route("GET", r"api/participants/(\d+)")
def participant_videos(req, user_id):
    uid = int(user_id)
    if uid not in ST.users:
        raise HttpError(404, {"message": req.t("not_found")})
    vids = sorted((v for v in ST.videos.values() if v["user_id"] == uid and v["status"] == 1),
                  key=lambda v: v["created_at"], reverse=True)
    return {"data": [video_out(v) for v in vids]}

# ---------------------------------------------------------------- config and pages

@route("GET", r"api/config")
def config(req):
    c = ST.s["config"]
    keys = ("social_accounts", "banner_message_en", "banner_message_ar", "voting_disabled_message_en", "voting_disabled_message_ar")
    return dict({k: c[k] for k in keys}, voting_webview_en=f"{req.base}/vote/en", voting_webview_ar=f"{req.base}/vote/ar")

# Read-only endpoints that answer straight from the seed.
STATIC = {
    "api/config/slides": lambda: {"slider": {"slides": sorted(ST.s["slides"], key=lambda s: s["position"])}},
    "api/config/social-feeds": lambda: ST.s["social_feeds"],
    "api/config/countries": lambda: {"countries": ST.s["countries"]},
    "api/config/important-dates": lambda: ST.s["important_dates"],
    "api/config/voting-start": lambda: {"voting_start": str(date.today() + timedelta(days=ST.s["config"]["voting_start_days"]))},
    "api/config/sms": lambda: [{k: o[k] for k in ("country", "operator_logo", "phone_number")} for o in ST.s["operators"]],
    "api/phase/active": lambda: {"phase": ST.s["phase"]},
    "api/contact_us": lambda: [dict(r, required=r.get("required", r["active"])) for r in ST.s["contact_us"]],
}
for _path, _get in STATIC.items():
    route("GET", re.escape(_path))(lambda req, get=_get: get())

@route("GET", r"api/config/detect-sms-number")
def detect_sms(req):
    mcc, mnc = str(req.query.get("mcc") or ""), str(req.query.get("mnc") or "")
    op = next((o for o in ST.s["operators"] if o["mcc"] == mcc and o["mnc"].lstrip("0") == mnc.lstrip("0")), None)
    if not op:
        raise HttpError(404, {"message": req.t("not_found")})
    return {"number": op["phone_number"]}

@route("GET", r"api/pages/([a-z_]+)")
def page(req, name):
    if name not in ST.s["pages"]:
        raise HttpError(404, {"message": req.t("not_found")})
    return ST.s["pages"][name]

@route("POST", r"api/contact_us")
def contact_submit(req):
    b, errors = req.body, {}
    for r in ST.s["contact_us"]:
        if r["active"] and r.get("required", 1) and empty(b.get(r["name"])):
            errors[r["name"]] = [req.t("required", r["name"])]
    if not empty(b.get("email")) and not EMAIL_RE.match(str(b["email"]).strip()):
        errors.setdefault("email", []).append(req.t("email"))
    for f in ("phone", "mobile"):
        if not empty(b.get(f)) and not PHONE_RE.match(str(b[f])):
            errors.setdefault(f, []).append(req.t("phone", f))
    if errors:
        invalid(req, errors)
    fields = ("full_name", "email", "phone", "subject", "fax", "address", "mobile", "country", "message")
    ST.messages.append(dict({k: b.get(k) for k in fields}, at=now(), locale=req.lang))
    return success(req.t("contact_ok"))

# ---------------------------------------------------------------- videos

def own_video(req, vid):
    u = req.need_user()
    v = ST.videos.get(int(vid))
    if not v or v["user_id"] != u["id"]:
        raise HttpError(404, {"message": req.t("not_found")})
    return v

@route("GET", r"api/video")
def my_video(req):
    u = req.need_user()
    vids = sorted((v for v in ST.videos.values() if v["user_id"] == u["id"]), key=lambda v: (v["created_at"], v["id"]))
    return video_out(vids[-1]) if vids else []     # no video: [], which fails the app's VideoResponse parse (ApiResult.Idle)

@route("POST", r"api/video/upload")
def upload_chunk(req):
    u = req.need_user()
    part = req.files.get("file")
    number, total = req.int_q("chunkNumber", 0), req.int_q("totalChunks", 0)
    if not part or number <= 0:
        invalid(req, {"file": [req.t("required", "file")]})
    chunks = ST.chunks.setdefault(u["id"], {})
    chunks[number] = part["data"]
    if number != total:
        return {"id": 0, "chunk_number": number, "total_chunks": total, "done": False}
    data = b"".join(chunks[n] for n in sorted(chunks))
    del ST.chunks[u["id"]]
    fid = ST.new_id("file")
    name = f"{fid}.mp4"
    ST.media[name] = ("video/mp4", data)
    ST.files[fid] = {"user_id": u["id"], "name": name, "size": len(data)}
    return {"id": fid, "path": f"{{base}}/media/videos/{name}", "size": len(data), "done": True}

def apply_post(req, v, b):
    errors = {}
    if ("title" in b or not v.get("title")) and empty(b.get("title")):
        errors["title"] = [req.t("required", "title")]
    fid = to_int(b.get("video_id"))
    if not fid and not v.get("video_id") and not v.get("youtube"):
        errors["video_id"] = [req.t("required", "video_id")]
    if fid and (fid not in ST.files or ST.files[fid]["user_id"] != req.user["id"]):
        errors["video_id"] = [req.t("not_found")]
    tid = to_int(b.get("track_id"))
    if tid and tid not in ST.tracks:
        errors["track_id"] = [req.t("not_found")]
    if errors:
        invalid(req, errors)
    v.update({k: b[k] for k in ("title", "description") if k in b})
    if "acapella" in b or "track_id" in b:
        v["track_id"] = None if b.get("acapella") else (tid or v.get("track_id"))
    if fid and fid != v.get("video_id"):
        v.update(video_id=fid, status=0, youtube=None, youtube_id=None, youtube_thumbnail=None,
                 video_file={"id": fid, "path": f"{{base}}/media/videos/{ST.files[fid]['name']}", "duration": mp4_duration(ST.media[ST.files[fid]["name"]][1]),
                             "thumbnail": f"{{base}}/media/img/video-{fid}.png"})

@route("POST", r"api/video")
def create_video(req):
    u = req.need_user()
    if not u.get("can_upload_videos"):
        raise HttpError(403, {"message": req.t("unauth")})
    v = {"id": ST.new_id("video"), "user_id": u["id"], "track_id": None, "video_id": 0, "status": 0,
         "created_at": now(), "youtube": None, "youtube_id": None, "youtube_thumbnail": None, "video_file": None}
    apply_post(req, v, req.body)
    ST.videos[v["id"]] = v
    return video_out(v)

@route("PUT", r"api/video/(\d+)")
def update_video(req, vid):
    v = own_video(req, vid)
    apply_post(req, v, req.body)
    return video_out(v)

@route("DELETE", r"api/video/(\d+)")
def delete_video(req, vid):
    del ST.videos[own_video(req, vid)["id"]]
    return success(req.t("deleted"))

# ---------------------------------------------------------------- voting page and media

VOTE_HTML = """<!doctype html><html lang="{lang}" dir="{dir}"><head><meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1"><title>{title}</title>
<style>body{{font-family:sans-serif;text-align:center;margin:24px;background:#111;color:#eee}}
img{{width:120px;height:120px;border-radius:60px}}button{{font-size:20px;padding:12px 40px;border:0;border-radius:24px;
background:#e0a400;color:#111}}button:disabled{{opacity:.5}}#msg{{margin-top:16px}}</style></head><body>
<!-- Stands in for the app's voting page: served by the local replacement server. -->
{content}
<script>
var pid = {pid};
function bridge(name, arg) {{
  try {{ if (window.Android && typeof window.Android[name] === 'function') window.Android[name](arg); }} catch (e) {{}}
}}
function vote() {{
  var b = document.getElementById('vote'); b.disabled = true;
  fetch('/vote/api', {{method: 'POST', headers: {{'Content-Type': 'application/json'}},
    body: JSON.stringify({{participant_id: pid, locale: '{lang}'}})}})
  .then(function (r) {{ return r.json().then(function (j) {{ return [r.ok, j]; }}); }})
  .then(function (x) {{
    document.getElementById('msg').textContent = x[1].message;
    if (x[0]) {{ b.style.display = 'none'; bridge('onVoted', String(pid)); }}
    else {{ b.disabled = false; bridge('onVoteError', x[1].message); }}
  }}).catch(function (e) {{ b.disabled = false; bridge('onVoteError', String(e)); }});
}}
bridge('onPageLoaded', String(pid));
</script></body></html>"""

VOTE_TEXT = {"en": ("Vote", "Vote for {n}", "Thank you! Your vote for {n} was counted.", "Participant not found.",
                    "Voting is closed.",
                    "This participant cannot receive votes."),
             "ar": ("صوّت", "صوّت لـ {n}", "شكراً! تم احتساب صوتك لـ {n}.", "المشترك غير موجود.", "التصويت مغلق.", "لا يمكن التصويت لهذا المشترك.")}

def find_participant(pid):
    return next((p for p in ST.participants if str(p["id"]) == str(pid)), None)

@route("GET", r"vote/(?!api$)([A-Za-z_-]+)")
def vote_page(req, locale):
    lang = "ar" if locale.lower().startswith("ar") else "en"
    txt = VOTE_TEXT[lang]
    p = find_participant(req.query.get("participant_id"))
    if p:
        u = ST.users[p["user_id"]]
        esc = lambda s: str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        content = (f'<img src="{req.base}/media/img/vote-{u["id"]}.png" alt=""><h2>{esc(u["stage_name"])}</h2>'
                   f'<p>{esc(u["full_name"])} &middot; {esc(p["sms_code"])}</p>'
                   f'<button id="vote" onclick="vote()">{esc(txt[1].format(n=u["stage_name"]))}</button><p id="msg"></p>')
    else:
        content = f'<h2>{txt[3]}</h2><button id="vote" disabled>{txt[0]}</button><p id="msg"></p>'
    html = VOTE_HTML.format(lang=lang, dir="rtl" if lang == "ar" else "ltr", title=txt[0], content=content,
                            pid=json.dumps(p["id"] if p else None))
    return Raw(html.encode(), "text/html; charset=utf-8")

@route("POST", r"vote/api")
def vote_submit(req):
    lang = "ar" if str(req.body.get("locale") or req.lang).startswith("ar") else "en"
    p = find_participant(req.body.get("participant_id") or req.query.get("participant_id"))
    if not p:
        raise HttpError(404, {"success": False, "message": VOTE_TEXT[lang][3]})
    if not ST.s["phase"].get("is_voting_enabled") or not p["is_qualified"]:
        raise HttpError(403, {"success": False, "message": VOTE_TEXT[lang][4 if not ST.s["phase"].get("is_voting_enabled") else 5]})
    ST.votes[p["id"]] = ST.votes.get(p["id"], 0) + 1
    name = ST.users[p["user_id"]]["stage_name"]
    return {"success": True, "participant_id": p["id"], "votes": ST.votes[p["id"]], "message": VOTE_TEXT[lang][2].format(n=name)}

@route("GET", r"media/img/([\w.-]+)\.png")
def media_img(req, name):
    return Raw(png(name), "image/png")

@route("GET", r"media/tracks/(\d+)\.wav")
def media_track(req, tid):
    if int(tid) not in ST.tracks:
        raise HttpError(404, {"message": req.t("not_found")})
    return Raw(tone(int(tid)), "audio/wav")

@route("GET", r"media/(?:u|videos)/([\w.-]+)")
def media_file(req, name):
    if name not in ST.media:
        raise HttpError(404, {"message": req.t("not_found")})
    ctype, data = ST.media[name]
    return Raw(data, ctype)

# ---------------------------------------------------------------- HTTP plumbing

def parse_body(ctype, raw):
    """Returns (fields, files) for JSON, url-encoded form and multipart bodies; JSON keys are made snake_case."""
    ctype = ctype or ""
    if not raw:
        return {}, {}
    if "multipart/form-data" in ctype:
        msg = BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode("latin-1") + b"\r\n\r\n" + raw)
        fields, files = {}, {}
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            if part.get_filename() is not None:
                files[name] = {"filename": part.get_filename(), "type": part.get_content_type(), "data": data}
            else:
                fields[name] = data.decode("utf-8", "replace")
        return fields, files
    if "application/x-www-form-urlencoded" in ctype:
        return {k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace"), keep_blank_values=True).items()}, {}
    try:
        data = json.loads(raw.decode("utf-8"))
    except (ValueError, UnicodeDecodeError):
        raise HttpError(400, {"message": "Malformed JSON body."})
    return ({snake(k): v for k, v in data.items()} if isinstance(data, dict) else {}), {}

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "TalentStub/1.0"

    def log_message(self, fmt, *args):       # quiet
        pass

    def read_raw(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return out
                out += self.rfile.read(size)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n > 0 else b""

    def send(self, status, data, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def dispatch(self):
        raw = self.read_raw()
        url = urlsplit(self.path)
        segs = [s for s in url.path.split("/") if s]
        locale = None
        if len(segs) > 1 and segs[0] not in ("api", "vote", "media") and segs[1] == "api":
            locale, segs = segs[0], segs[1:]          # /{locale}/api/...: any value is accepted
        path = "/".join(segs)
        method = "GET" if self.command == "HEAD" else self.command
        try:
            with ST.lock:
                body, files = parse_body(self.headers.get("Content-Type"), raw)
                req = Req(self, method, path, locale, {k: v[0] for k, v in parse_qs(url.query).items()}, body, files)
                matches = [(meth, fn, m) for meth, rx, fn in ROUTES for m in [rx.match(path)] if m]
                hit = next(((fn, m) for meth, fn, m in matches if meth == method), None)
                if not hit:
                    raise HttpError(405 if matches else 404, {"message": "Method not allowed." if matches else "Not found.",
                                                              "path": "/" + path})
                out, status = hit[0](req, *hit[1].groups()), 200
        except HttpError as e:
            out, status = e.body, e.status
        except Exception as e:                      # a bug in a handler: answer 500 with the reason
            out, status = {"message": f"Server error: {e.__class__.__name__}: {e}"}, 500
        if isinstance(out, Raw):
            return self.send(out.status, out.data, out.ctype)
        base = "http://" + (self.headers.get("Host") or f"127.0.0.1:{self.server.server_port}")
        text = json.dumps(out, ensure_ascii=False).replace("{base}", base)
        self.send(status, text.encode("utf-8"), "application/json; charset=utf-8")

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = dispatch

def main():
    global ST
    ap = argparse.ArgumentParser(description="Local stand-in for the app's REST server.")
    ap.add_argument("--port", type=int, default=int(os.environ.get("STUB_PORT") or 18080))
    ap.add_argument("--seed", default=SEED_PATH)
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        ST = State(json.load(f))
    httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    httpd.daemon_threads = True
    print(f"stub server on http://127.0.0.1:{httpd.server_port}", flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        httpd.server_close()

ST = None

if __name__ == "__main__":
    sys.exit(main())
