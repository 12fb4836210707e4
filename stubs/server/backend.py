#!/usr/bin/env python3
# Stand-in for the app's backend (API, login server, passport, feeds, analytics): a local test server, not a product.
"""Start: python3 stubs/server/backend.py PORT [--data DIR]; it listens on 127.0.0.1:PORT only.

Each base URL of the app is pointed at http://127.0.0.1:PORT/<prefix>/ (stubs/server/README.md):

  prefix         base URL setting                                 success check of the callers
  /app/          NetworkConsts.APP_URL (also NetworkConsts.i)     code == 0
  /base/         NetworkConsts.BASE_URL (NetworkModule default)   code == 0 (feedback, push history: 200)
  /api/          NetworkConsts.API_BASE_URL                       code == 0
  /              NetworkConsts.UIS_URL (no prefix: its paths arrive as the code writes them)  code == 1 && success (v3/uc/...), else 0
  /odin/         NetworkConsts.ODIN_URL, ODIN_BASE_URL            code == 0 (path /odin/api/blockdata)
  /interaction/  NetworkConsts.INTERACTION_URL                    code == 0
  /usmp/         NetworkConsts.US_MP_URL                          code == 0
  /upload/       NetworkConsts.UPLOAD_BASE_URL (also j)           code == 0
  /publish/      NetworkConsts.PUBLISH_BASE_URL                   code == 0
  /weather/      NetworkConsts.WEATHER_URL                        code == "0" (string)
  /portal/       location lookup (WeatherModel) and read counts (BaseWebActivity: /portal/articles/pv)
  /search/       NetworkConsts.SEARCH_URL                         status == 200
  /newsflash/    NetworkConsts.NEWS_FLASH_URL                     code == 0
  /uc/           SHMLoginContacts base URL (.../v3/uc/)           code == 1 && success
  /passport      passport Api host (paths /sapi/...; no trailing slash)  status == 200
  /feeds/        CIS NetworkConst feeds URL = /feeds/cis/feeds, SpotlightRepository.FEEDS_URL = /feeds/cisv3/feeds
  /analytics     analytics NetUrlConstants base (/analytics/sv, /se, /sa, /sa/backup)  HTTP 200
  /statics/      https://statics.example/ (lt-app/appInfo/dorbeLioConfig.json)
  /static/       files sent to the server (uploads, feedback pictures), else a solid-colour PNG per name (the data's pictures)
  /bugly         the crash reporter's uploads (BuglyInitOption's server URL), kept and logged
  /h5/           NetworkConsts.ACCOUNT_SELECT_URL and the H5 pages named in the data (a plain page); /h5/vote/ID votes

Data comes from the data folder ({HOST} in it becomes http://127.0.0.1:PORT); what the app writes
(collect, like, follow, comments, feedback, history, login, uploads, posts, votes, crash reports) is kept in memory
until the process ends.
The SMS codes, the picture captchas and the account-cancel codes are printed on stdout.
"""
import argparse, base64, hashlib, json, random, re, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

ROUTES = {}  # (prefix, path) -> handler(request) -> reply object (or (status, bytes, content type))
LOCK = threading.Lock()
DATA = {}
STATE = {"collects": set(), "likes": {}, "follows": set(), "comments": [], "feedback": [], "history": [],
         "sms": {}, "captchas": {}, "uc_codes": {}, "reads": {}, "tokens": {}, "passports": {}, "next_id": 100000, "events": 0}
STATE.update(users=[], refresh={}, challenges=set())  # the data's user and the users logins made, refresh tokens, JS challenges issued
STATE.update(files={}, uploads={}, signs={}, posts=[], votes={}, read_replies=set(), crashes=[])


def route(paths, *prefixes):
    def register(handler):
        for prefix in prefixes:
            for path in paths.split():
                ROUTES[(prefix, path)] = handler
        return handler
    return register


def ok(data=None, code=0, msg="success"):
    return {"code": code, "msg": msg, "data": data}


def uc(data=None, code=1, msg="success"):
    return {"code": code, "success": code == 1, "msg": msg, "data": data}


def sapi(data=None, status=200, message="Success"):
    return {"status": status, "message": message, "data": data}


def next_id():
    with LOCK:
        STATE["next_id"] += 1
        return STATE["next_id"]


def user_by(key, value):
    return next((u for u in STATE["users"] if value and u.get(key) == value), None)


class Request:
    def __init__(self, handler, path):
        split = urlsplit(handler.path)
        self.method, self.path, self.headers = handler.command, path, handler.headers
        self.query = {k: v[-1] for k, v in parse_qs(split.query, keep_blank_values=True).items()}
        self.params = dict(self.query)
        length = int(handler.headers.get("Content-Length") or 0)
        self.raw = handler.rfile.read(length) if length else b""
        self.json, self.files = None, {}  # files: part name -> (file name, content type, bytes)
        kind = handler.headers.get("Content-Type") or ""
        text = self.raw.decode("utf-8", "replace")
        if "json" in kind or text[:1] in "{[" and text:
            try:
                self.json = json.loads(text)
                if isinstance(self.json, dict):
                    self.params.update({k: v for k, v in self.json.items() if not isinstance(v, (dict, list))})
            except ValueError:
                pass
        elif "multipart" in kind:  # each part: its header lines (Content-Disposition, Content-Type, Content-Length), a blank line, its bytes
            for part in self.raw.split(b"--" + kind.split("boundary=", 1)[-1].strip('"').encode())[1:-1]:
                head, _, body = part[2:-2].partition(b"\r\n\r\n")
                head = head.decode("utf-8", "replace")
                field = dict(re.findall(r'(\w+)="([^"]*)"', head))
                if "filename" in field:
                    self.files[field["name"]] = (field["filename"], (re.findall(r"(?im)^content-type: *(\S+)", head) or ["application/octet-stream"])[0], body)
                else:
                    self.params[field["name"]] = body.decode("utf-8", "replace")
        elif text:
            self.params.update({k: v[-1] for k, v in parse_qs(text, keep_blank_values=True).items()})

    def get(self, *names, default=""):
        for name in names:
            if self.params.get(name) not in (None, ""):
                return str(self.params[name])
        return default

    def user(self):
        token = self.headers.get("Authorization") or self.get("token", "access_token")
        return STATE["tokens"].get(token.replace("Bearer ", ""))


# ---- content ---------------------------------------------------------------------------------

def article(mp_id):
    items = DATA["articles"]["articles"]
    return next((a for a in items if a["id"] == str(mp_id).replace("mp_", "")), None)


def comments_of(source_id):
    return [c for c in STATE["comments"] if c.get("sourceId") == source_id]


def source_of(r):
    value = r.get("sourceId", "mpId", "businessId", "id")
    return value if value.startswith("mp_") else "mp_" + value


def millis(date_time):
    """A "yyyy-MM-dd HH:mm" time of the data (the form the article screens show) as epoch milliseconds."""
    return int(time.mktime(time.strptime(date_time, "%Y-%m-%d %H:%M")) * 1000)


NO_MORE = json.dumps({"loadMore": False})  # the load-more key the comment screens parse


def with_replies(c):
    """A comment as the lists read it: its replies (replyCount, replyComments) and the comment it answers."""
    replies = [r for r in STATE["comments"] if r.get("rootId") == c["id"]]
    parent = next((p for p in STATE["comments"] if p["id"] == c.get("replyId")), None)
    return dict(c, replyCount=len(replies), replyComments=replies, parentComment=parent)


def comment_page(items):
    return {"loadMoreKey": NO_MORE, "comments": {"comments": items, "totalCount": len(items),
                                             "participationSum": len({c["user"]["userId"] for c in items}),
                                             "outerCmtSum": len(items)}}


@route("common/status", "app", "api", "base")
def common_status(r):
    return ok(DATA["config"]["status"])


@route("cis/bp/config", "app", "base")
def bp_config(r):
    return ok(DATA["config"]["bp_config"].get(r.get("spm"), []))


@route("cis/privacy_policy", "app")
def privacy_policy(r):
    return ok(DATA["config"]["privacy_policy"])


@route("homepage/start/v1", "app")
def splash(r):
    return ok(DATA["config"]["splash"])


@route("article/detail article/v4/detail article/v3/detail", "app", "api", "base")
def article_detail(r):
    found = article(r.get("mpId", "articleId", "id"))
    if found:
        with LOCK:
            STATE["reads"][found["id"]] = STATE["reads"].get(found["id"], 0) + 1
    return ok(found) if found else ok(None, 404, "article not found")


@route("article/list", "app")
def article_list(r):
    """History and collections: the app posts {data:[{id,date,category,authorId}]} and gets the articles back."""
    wanted = (r.json or {}).get("data") if isinstance(r.json, dict) else None
    if wanted is None:
        user = r.user() or {}
        wanted = [{"id": int(a["id"])} for a in DATA["articles"]["articles"] if (user.get("userId"), "mp_" + a["id"]) in STATE["collects"]]
    out = []
    for item in wanted:
        found = article(item.get("id"))
        if found:
            a = found["article"]
            out.append({"id": a["id"], "skipId": str(a["id"]), "title": a["title"], "cover": a["cover"],
                        "images": [a["cover"]], "type": a["type"], "authorId": a["authorId"],
                        "authorName": found["author"]["name"], "date": item.get("date", 0)})
            with LOCK:
                STATE["history"].append({"id": a["id"], "date": item.get("date", int(time.time() * 1000))})
    return ok(out)


@route("album/detail", "app")
def album_detail(r):
    album = DATA["articles"]["album"]
    return ok(album) if str(album["id"]) == r.get("mpId").replace("mp_", "") else ok(None, 404, "album not found")


@route("blog/detail", "app", "base")
def blog_detail(r):
    blog = DATA["articles"]["blog"]
    return ok(blog) if blog["blogInfo"]["id"] == r.get("blogId") else ok(None, 404, "blog not found")


@route("blog/draft/list", "app", "base")
def draft_list(r):
    return ok(DATA["user"]["drafts"])


@route("blog/draft/count", "app", "base")
def draft_count(r):
    return ok(len(DATA["user"]["drafts"]))


@route("blog/manage save/message/v2 cis/user/hobby", "app", "base")
def accepted(r):
    print("[backend] %s %s %s" % (r.method, r.path, r.params), flush=True)
    return ok(True)


@route("video/recommend tab/videoTab video/videoFeedByRegion", "app", "base")
def videos(r):
    """Video lists in the flat shape of CommonFocusVideoBean."""
    out = []
    for a in DATA["articles"]["articles"]:
        art, video = a["article"], a["article"].get("videoInfo")
        if video:
            out.append({"videoId": video["videoId"], "newsId": a["id"], "title": art["title"], "authorId": str(a["author"]["id"]),
                        "authorName": a["author"]["name"], "authorPic": a["author"]["logo"], "url": video["sofaPlayInfo"][0]["videoUrl"],
                        "height": video["height"], "width": video["width"], "duration": str(video["duration"]),
                        "smartDuration": video["smartDuration"], "cover": art["cover"], "site": video["site"],
                        "playingCount": str(STATE["reads"].get(a["id"], 0)), "scm": "", "commentCount": str(len(comments_of("mp_" + a["id"]))),
                        "likeCount": str(len(STATE["likes"].get("mp_" + a["id"], ()))), "publicTime": str(millis(a["publishDateTime"]))})
    return ok(out)


@route("homepage/column/ground/v1", "app")
def columns(r):
    return ok(DATA["config"]["columns"])


@route("personal/v2/stream", "base", "app")
def personal_stream(r):
    """The owner's diary (subjectType 4) and comments (subjectType 0), filtered by the tab's type (0: all)."""
    owner, kind = r.get("ownerId"), r.get("type", default="0")
    if r.get("pageNo", default="1") != "1":
        return ok([])
    items = []
    for b in [DATA["articles"]["blog"]] if owner == DATA["user"]["user"]["userId"] else []:
        info, user = b["blogInfo"], b["userInfo"]
        items.append({"subjectType": 4, "isDelete": False, "subject": {
            "businessId": info["id"], "topicId": "", "title": info["title"], "cover": info["cover"], "link": HOST + "/h5/blog/" + info["id"],
            "brief": b["ext"]["brief"], "addTime": info["updateTime"], "formatTime": info["updateTime"], "count": 0, "voteLink": "",
            "status": 1, "isDelete": False, "author": {"name": user["nickname"], "avatar": user["avatar"], "userId": user["userId"], "userType": 1},
            "blogExtro": {"type": info["type"], "blogStatus": 3, "categoryId": info["category"], "pics": b["ext"]["pics"]}}})
    for c in [c for c in STATE["comments"] if c["user"]["userId"] == owner]:
        a = article(c["sourceId"])
        parent = next((p for p in STATE["comments"] if p["id"] == c.get("replyId")), None)
        vo = lambda x: {"businessId": "%s,%s" % (x["sourceId"][3:], x["id"]), "topicId": x["sourceId"][3:], "title": None, "cover": None, "link": "",
                        "brief": x["content"], "addTime": time.strftime("%Y-%m-%d %H:%M", time.localtime(x["date"] / 1000)), "formatTime": "",
                        "count": len([r for r in STATE["comments"] if r.get("rootId") == x["id"]]), "voteLink": "", "status": 1, "isDelete": False,
                        "author": {"name": x["user"]["userName"], "avatar": x["user"]["avatar"], "userId": x["user"]["userId"], "userType": 1},
                        "blogExtro": {}}
        items.append({"subjectType": 0, "isDelete": False, "subject": vo(c), "parent": vo(parent) if parent else None,
                      "mounter": a and {"businessId": "mp_" + a["id"], "topicId": "", "title": a["article"]["title"], "cover": a["article"]["cover"],
                                        "link": HOST + "/h5/article/" + a["id"], "brief": a["article"]["brief"], "addTime": a["publishDateTime"],
                                        "formatTime": "", "count": 0, "voteLink": "", "status": 1, "isDelete": False, "blogExtro": {}}})
    return ok([i for i in items if kind == "0" or str(i["subjectType"]) == kind])


@route("homepage/refresh focus/recommend/v2 focus/topic/v1 focus/share/v1", "app", "base")
def feed_list(r):
    return ok({"loadmoreKey": "", "list": DATA["articles"]["articles"]})


@route("tab/query", "app")
def active_tab(r):
    return ok({"iconUp": DATA["config"]["splash"]["cover"], "title": "Events", "url": DATA["config"]["splash"]["url"], "isOn": False})


@route("blog/question/ref vote/user/state", "app", "api", "base")
def vote(r):
    return ok({"isAllowBind": 1, "status": "1", "voteId": r.get("voteId")} if r.path == "vote/user/state" else None)


def vote_vo(v, r):
    """A vote of the data as VoteDetailResponse.VoteVo, with the votes cast on its page (STATE votes: voter -> (option, time))."""
    cast, user = STATE["votes"].get(v["voteId"], {}), r.user()
    mine = cast.get(user["userId"] if user else "guest")
    counts = {o["id"]: sum(1 for c in cast.values() if c[0] == o["id"]) for o in v["options"]}
    return dict(v, voteCount=len(cast), options=[dict(o, userCount=counts[o["id"]], percent=counts[o["id"]] * 100 // max(len(cast), 1)) for o in v["options"]],
                userVoteInfo=mine and {"optionId": mine[0], "voteTime": mine[1]})


@route("vote/article vote/special", "app", "api", "base")
def vote_detail(r):
    """vote/article: the votes of the article mpId (none once fed back as not interesting); vote/special: the vote voteId."""
    if r.path == "vote/special":
        return ok(next((vote_vo(v, r) for v in DATA["articles"]["votes"] if str(v["voteId"]) == r.get("voteId")), None))
    dropped = {f.get("fallBackId") for f in STATE["feedback"]}
    return ok([vote_vo(v, r) for v in DATA["articles"]["votes"] if v["mpId"] == r.get("mpId").replace("mp_", "") and str(v["voteId"]) not in dropped])


@route("vote/feedback", "app")
def vote_feedback(r):
    with LOCK:
        STATE["feedback"].append(dict(r.params))
    return ok(1)


@route("article/report", "app", "base")
def article_report(r):
    print("[backend] report %s" % r.params, flush=True)
    return ok(True)


# ---- comments --------------------------------------------------------------------------------

@route("comment/count", "app", "api")
def comment_count(r):
    return ok(len(comments_of(source_of(r))))


@route("comment/v1", "app", "api")
def comment_list(r):
    items = comments_of(source_of(r))
    root = r.get("commentId")
    if root and root != "0":  # the replies under one comment (the comment itself heads the screen)
        return ok(comment_page([with_replies(c) for c in items if str(c.get("rootId")) == root]))
    return ok(comment_page([with_replies(c) for c in items if not c.get("rootId")]))


@route("comment", "app")
def comment_publish(r):
    user = r.user()
    if user is None:  # the app's LoginInterceptor opens the login on 300008, the screen shows msg
        return ok(None, 300008, "login needed")
    comment = {"id": next_id(), "sourceId": source_of(r), "content": r.get("content"), "date": int(time.time() * 1000),
               "replyId": int(r.get("replyId", default="0") or 0), "likeCount": 0,
               "user": {"userId": user["userId"], "userName": user["nickname"], "avatar": user["avatar"]}}
    parent = next((c for c in STATE["comments"] if c["id"] == comment["replyId"]), None)
    if parent:
        comment["rootId"] = parent.get("rootId") or parent["id"]
    if len(comment["content"]) > 1000:
        return ok(None, 400, "content too long")
    with LOCK:
        STATE["comments"].append(comment)
    return ok(comment)


@route("comment/delete", "app")
def comment_delete(r):
    cid = r.get("commentId")
    with LOCK:
        STATE["comments"] = [c for c in STATE["comments"] if str(c["id"]) != cid]
    return ok(int(cid or 0))


@route("user/comments user/comments/replies", "app")
def user_comments(r):
    user = r.user()
    if user is None:
        return ok(None, 300008, "login needed")
    mine = [c for c in STATE["comments"] if c["user"]["userId"] == user["userId"]]
    if r.path.endswith("replies"):
        ids = {c["id"] for c in mine}
        mine = [c for c in STATE["comments"] if c.get("replyId") in ids]
        with LOCK:
            STATE["read_replies"].update(c["id"] for c in mine)  # listed: no longer unread (message/unread_num)
    return ok({"loadMoreKey": NO_MORE, "comments": [dict(with_replies(c), topic=topic_of(c)) for c in mine], "totalCount": len(mine)})


def topic_of(c):
    """The article a comment is under, as CommentsBean.Topic (sourceType 1: an article; subTopicType 4: a video)."""
    a = article(c["sourceId"])
    return a and {"topicId": int(a["id"]), "sourceId": a["id"], "topicLink": HOST + "/h5/article/" + a["id"], "topicTitle": a["article"]["title"],
                  "channelId": a["article"]["channelId"], "authorId": str(a["author"]["id"]), "imgUrl": a["article"]["cover"],
                  "addTime": millis(a["publishDateTime"]), "sourceType": 1, "subTopicType": a["article"]["type"]}


@route("api/comments/report", "interaction")
def comment_report(r):
    print("[backend] comment report %s" % r.params, flush=True)
    return ok(1, 200)


# ---- collect, like, follow -------------------------------------------------------------------

@route("interaction/", "app")
def collect(r):
    """Collects are kept per user, as (userId, businessId)."""
    user, business = r.user(), r.get("businessId")
    if user is None:
        return ok(None, 300008, "login needed")
    with LOCK:
        (STATE["collects"].add if r.get("operationType") == "1" else STATE["collects"].discard)((user["userId"], business))
    return ok(None)


def collect_status(r, business):
    user = r.user()
    return ok(bool(user) and (user["userId"], business) in STATE["collects"])


@route("like/data", "app")
def like_data(r):
    users = STATE["likes"].get(r.get("businessId"), set())
    user = r.user()
    return ok({"likeCount": len(users), "liked": bool(user and user["userId"] in users) or "guest" in users})


@route("like/ like/change", "app")
@route("interaction/interaciton/12/operation interaction/interaciton/12/operation/cancel", "")
def like(r):
    user = r.user()
    who = user["userId"] if user else "guest"
    business = r.get("businessId", "sourceId", default="mp_" + r.get("id"))
    cancel = r.path.endswith("cancel") or r.get("operationType") == "1"  # the app sends 0 to like, 1 to unlike
    with LOCK:
        users = STATE["likes"].setdefault(business, set())
        (users.discard if cancel else users.add)(who)
        return ok(len(users))


@route("user/follow user/unfollow", "app")
def follow(r):
    account = r.get("followAccountId", "accountId", "userId")
    with LOCK:
        (STATE["follows"].add if r.path == "user/follow" else STATE["follows"].discard)(account)
    return ok({"followStatus": account in STATE["follows"]})


@route("user/follow/check", "app")
def follow_check(r):
    return ok({"followStatus": r.get("followAccountId", "accountId") in STATE["follows"]})


@route("follow/v2 follow/check/v2", "app")
def follow_status(r):
    account = r.get("followAccountId", "accountId", "userId", "authorId")
    if r.path == "follow/v2":
        with LOCK:
            (STATE["follows"].discard if account in STATE["follows"] else STATE["follows"].add)(account)
    return ok({"followStatus": 1 if account in STATE["follows"] else 0})


@route("follow/count", "app")
def follow_count(r):
    return ok({"followCnt": len(STATE["follows"]), "fansCnt": 0})


@route("user/follow/list", "app")
def follow_list(r):
    authors = {str(a["author"]["id"]): a["author"] for a in DATA["articles"]["articles"]}
    users = [{"userId": k, "userType": 1, "avatorUrl": v["logo"], "userName": v["name"], "description": v["description"]}
             for k, v in authors.items() if k in STATE["follows"]]
    return ok({"loadMoreKey": "", "loadMore": {"pageNum": 1, "pageSize": 20}, "users": users})


@route("follow/api/follow/check/batch", "usmp")
def follow_batch(r):
    ids = re.findall(r"\d+", r.get("accountIds", "ids", "userIds") or r.raw.decode("utf-8", "replace"))
    return ok({i: i in STATE["follows"] for i in ids})


def person(user_id):
    """A user, an author of the articles or a commenter of the data, by id."""
    authors = [{"nickname": a["author"]["name"], "avatar": a["author"]["logo"], "introduction": a["author"]["description"]}
               for a in DATA["articles"]["articles"] if str(a["author"]["id"]) == user_id]
    commenters = [{"nickname": c["user"]["userName"], "avatar": c["user"]["avatar"]} for c in STATE["comments"] if c["user"]["userId"] == user_id]
    return user_by("userId", user_id) or (authors + commenters + [None])[0]


@route("personal/userInfo", "app")
def personal_user_info(r):
    """The zone's owner (ownerId); status and followStatus: the owner's zone and follow list are shown (personal/status/...)."""
    owner = person(r.get("ownerId"))
    if owner is None:
        return ok(None, 404, "user not found")
    fields = ("nickname", "avatar", "introduction", "address", "gender", "birthday")
    return ok(dict({k: owner[k] for k in fields if k in owner}, status=owner.get("status", True), followStatus=owner.get("followStatus", True)))


@route("personal/status/operate personal/status/follow/operate", "app", "base")
def personal_status(r):
    """The caller shows (operationType 1) or hides (2) their zone or their follow list."""
    user = r.user()
    if user is None:
        return ok(None, 300008, "login needed")
    with LOCK:
        user["followStatus" if "follow" in r.path else "status"] = r.get("operationType") != "2"
    return ok(True)


# ---- user centre -----------------------------------------------------------------------------

@route("message/unread_num", "app")
def unread_num(r):
    """The message centre's unread counts (UnreadMsgNumResponse): replies by others to the user's comments that
    user/comments/replies has not listed yet; the server keeps no fans, likes of comments or notices of the user."""
    user = r.user()
    if user is None:
        return ok(None, 300008, "login needed")
    mine = {c["id"] for c in STATE["comments"] if c["user"]["userId"] == user["userId"]}
    replies = [c for c in STATE["comments"] if c.get("replyId") in mine and c["user"]["userId"] != user["userId"] and c["id"] not in STATE["read_replies"]]
    return ok({"unreadLikeNum": 0, "unreadFansNum": 0, "unreadReplyAndAtNum": len(replies), "unreadNoticeNum": 0})


@route("bugly", "")
def crash_report(r):
    """The crash reporter's uploads (BuglyInitOption points them here): kept as sent, and logged."""
    report = {"date": int(time.time() * 1000), "method": r.method, "query": r.query, "headers": dict(r.headers),
              "size": len(r.raw), "body": base64.b64encode(r.raw).decode()}
    with LOCK:
        STATE["crashes"].append(report)
    print("[backend] crash report %d: %d bytes (%s), %s" % (len(STATE["crashes"]), len(r.raw), r.headers.get("Content-Type"), r.query), flush=True)
    return 200, b"", "application/octet-stream"


@route("user/feedback", "base", "app")
def feedback(r):
    """The text and email, and the pictures attached (file1, file2, ...) kept and named by their URLs."""
    entry = dict(r.params, files=[keep("feedback%d-%s" % (next_id(), name), kind, body) for name, kind, body in r.files.values()])
    with LOCK:
        STATE["feedback"].append(entry)
    print("[backend] feedback %s" % entry, flush=True)
    return ok("received", 200)


@route("push/history", "base")
def push_history(r):
    items = [{"id": a["id"], "title": a["article"]["title"], "content": a["article"]["brief"], "url": HOST + "/h5/article/" + a["id"],
              "pushBegin": millis(a["publishDateTime"])} for a in DATA["articles"]["articles"]]
    return ok([{"timeStamp": items[0]["pushBegin"], "messageEntities": items}], 200)


@route("api/test/city/list", "base")
def city_list(r):
    return ok({"1": {"name": DATA["config"]["weather"]["city"], "subOpt": [{"name": DATA["config"]["weather"]["city"]}]}}, 200)


@route("pc-home-city/home-data/ip2location", "portal")
def ip2location(r):
    city = DATA["config"]["weather"]["city"]
    return ok({"country_code": "CN", "country_name": "China", "region_name": city, "city_name": city,
               "china_admin_code": "000000", "latitude": "0", "longitude": "0"}, 200)


@route("weather/mobileApp", "weather")
def weather(r):
    return {"code": "0", "message": "success", "data": DATA["config"]["weather"]}


@route("search/hot", "search")
def search_hot(r):
    return {"status": 200, "message": "success", "data": [w["word"] for w in DATA["config"]["hot_words"]]}


@route("articles/pv", "portal")
def read_counts(r):
    """Read counts by article id (BaseWebActivity's articleIds, comma-separated): the article detail fetches so far."""
    return {i: STATE["reads"].get(i, 0) for i in r.get("articleIds").split(",") if i}


@route("getHomePageNews", "newsflash")
def news_flash(r):
    return ok([dict(n, timeStamp=n["publishTime"], brief=n["title"]) for n in DATA["config"]["news_flash"]])


@route("lt-app/appInfo/dorbeLioConfig.json", "statics")
def copyright_info(r):
    return ok(DATA["config"]["copyright"])


@route("api/blockdata odin/api/blockdata", "odin")
def odin(r):
    items = []
    for a in DATA["articles"]["articles"]:
        video = a["article"].get("videoInfo")
        item = {"id": int(a["id"]), "title": a["article"]["title"], "brief": a["article"]["brief"], "cover": [a["article"]["cover"]],
                "authorId": a["author"]["id"], "authorName": a["author"]["name"], "authorCover": a["author"]["logo"],
                "contentType": 4 if video else 2, "resourceType": 1, "url": HOST + "/h5/article/" + a["id"],
                "postTime": millis(a["publishDateTime"]), "pv": STATE["reads"].get(a["id"], 0), "scm": ""}
        if video:
            item.update(videoUrl=video["sofaPlayInfo"][0]["videoUrl"], total=video["smartDuration"], videoHeight=video["height"], videoWidth=video["width"])
        items.append(item)
    return ok({"resourceList": {"list": items}})


@route("commons/upload/file/watermark commons/video/upload", "upload")
@route("api/vpd/file/imgUpload", "")
def upload(r):
    """Keeps the file sent, served back at /static/uploadID.EXT. Image uploads answer its url, byte count, type and picture
    size at the top level (UploadImageResponse), videos their id (UploadVideoResponse), the avatar upload data.cdnUrl
    (UploadAvatarResponse). The post's uploads carry the appkey, sign and time that publish/sign issued (else HTTP 403)."""
    issued = STATE["signs"].get(r.get("sign"))
    if r.path != "api/vpd/file/imgUpload" and (not issued or (issued["appkey"], str(issued["time"])) != (r.get("appkey"), r.get("time"))):
        return 403, json.dumps(ok(None, 403, "sign error")).encode(), "application/json"
    file_name, kind, body = next(iter(r.files.values()), ("", "application/octet-stream", b""))
    upload_id = next_id()
    url = keep("upload%d%s" % (upload_id, file_name[file_name.rfind("."):] if "." in file_name else ""), kind, body)
    with LOCK:
        STATE["uploads"][upload_id] = url
    print("[backend] upload %s (%d bytes, %s) -> %s" % (file_name, len(body), kind, url), flush=True)
    if r.path == "commons/video/upload":
        return {"code": 0, "msg": "success", "id": upload_id}
    if r.path == "api/vpd/file/imgUpload":
        return {"code": 0, "message": "success", "data": {"cdnUrl": url}}
    image, width, height = picture(body) or (kind.rpartition("/")[2], 0, 0)
    return {"code": 0, "msg": "success", "url": url, "type": image, "size": len(body), "width": width, "height": height}


def keep(name, kind, body):
    """Keeps a file sent to the server; the static handler serves it at the URL returned."""
    with LOCK:
        STATE["files"][name] = (kind, body)
    return HOST + "/static/" + name


def picture(body):
    """The type, width and height that a PNG, GIF, WebP or JPEG header tells; None for other files."""
    if body[:8] == b"\x89PNG\r\n\x1a\n":
        return ("png",) + struct.unpack(">II", body[16:24])
    if body[:6] in (b"GIF87a", b"GIF89a"):
        return ("gif",) + struct.unpack("<HH", body[6:10])
    if body[:4] == b"RIFF" and body[8:12] == b"WEBP":
        if body[12:16] == b"VP8 ":  # lossy: 14-bit sizes after the frame's start code
            return "webp", struct.unpack("<H", body[26:28])[0] & 0x3FFF, struct.unpack("<H", body[28:30])[0] & 0x3FFF
        if body[12:16] == b"VP8L":  # lossless: width-1 and height-1 in 14 bits each
            bits = int.from_bytes(body[21:25], "little")
            return "webp", (bits & 0x3FFF) + 1, (bits >> 14 & 0x3FFF) + 1
        if body[12:16] == b"VP8X":  # extended: canvas width-1 and height-1 in 24 bits each
            return "webp", int.from_bytes(body[24:27], "little") + 1, int.from_bytes(body[27:30], "little") + 1
    if body[:2] == b"\xff\xd8":  # JPEG: walk the segments to the frame header (SOF0..SOF15 but DHT, JPG, DAC)
        at = 2
        while at + 9 <= len(body) and body[at] == 0xFF:
            marker, length = body[at + 1], struct.unpack(">H", body[at + 2:at + 4])[0]
            if 0xC0 <= marker <= 0xCF and marker not in (0xC4, 0xC8, 0xCC):
                height, width = struct.unpack(">HH", body[at + 5:at + 9])
                return "jpeg", width, height
            at += 2 + length
    return None


@route("publish/sign", "base")
def publish_sign(r):
    now = int(time.time() * 1000)
    sign = hashlib.md5(("local%s%d" % (r.get("userId"), now)).encode()).hexdigest()
    with LOCK:
        STATE["signs"][sign] = {"appkey": "local", "time": now, "userId": r.get("userId")}
    return ok({"appkey": "local", "time": now, "sign": sign})


@route("publish/essay/v1 publish/essay/video/v1", "base", "publish")
def publish(r):
    """Keeps the post (STATE posts) when its pictures (images[].url, cover.url) and video (videoId) are uploads kept here;
    the post itself carries no sign (its uploads did)."""
    post = dict(r.json if isinstance(r.json, dict) else r.params)
    urls = [i.get("url") for i in post.get("images") or []] + ([post["cover"].get("url")] if isinstance(post.get("cover"), dict) else [])
    if any(u not in STATE["uploads"].values() for u in urls) or ("videoId" in post and post["videoId"] not in STATE["uploads"]):
        return ok(None, 400, "unknown upload")
    post.update(id=next_id(), date=int(time.time() * 1000))
    with LOCK:
        STATE["posts"].append(post)
    print("[backend] publish %s" % json.dumps(post, ensure_ascii=False), flush=True)
    return ok(post["id"])  # PublishEssayResponse.data: the id as a number


# ---- login server (SHMLoginContacts) and passport ---------------------------------------------

def login_bean(user, token):
    return {"userType": user.get("userType", 1), "access_token": token, "refresh_token": "r-" + token,
            "avatar": user["avatar"], "nickname": user["nickname"], "introduction": user["introduction"],
            "userId": user["userId"], "expires_in": "604800"}


def issue(user):
    token = "t%d" % next_id()
    with LOCK:
        STATE["tokens"][token] = user
        STATE["refresh"]["r-" + token] = user
    return uc(login_bean(user, token))


@route("login", "uc")
def uc_login(r):
    """The user of a passport, with the appSessionToken that its passport login issued (else 200006)."""
    passport = r.get("passport")
    if not passport or STATE["passports"].get(passport) != r.get("appSessionToken"):
        return uc(None, 200006, "passport login needed")
    return issue(user_by("passport", passport))


@route("refresh/token", "uc")
def uc_refresh(r):
    """Renews a refresh token that this server issued (the Authorization header); any other gets 300008 (log in again)."""
    user = STATE["refresh"].get(r.headers.get("Authorization") or "")
    return issue(user) if user else uc(None, 300008, "token expired")


@route("user/info user/userInfo", "uc")
@route("v3/uc/user/info", "")
def uc_user_info(r):
    user = r.user()
    if user is None:  # the user host's v3/uc/user/info tells a logged-out user by -2 (LoginInterceptor)
        return uc(None, -2 if r.path == "v3/uc/user/info" else 300008, "token expired")
    if r.path == "user/userInfo" and r.method == "POST":
        user.update({k: r.params["new" + n] for k, n in (("nickname", "Nickname"), ("avatar", "Avatar"), ("introduction", "Intro"),
                                                      ("gender", "Gender"), ("address", "Address"), ("birthday", "Birthday")) if "new" + n in r.params})
    return uc({k: user[k] for k in ("userId", "nickname", "avatar", "introduction")})


@route("phone/status", "uc")
def uc_phone_status(r):
    """The bound phone as a string (SHMCheckPhoneResponse.data), empty when none."""
    user = r.user()
    return uc(user.get("phone", "")) if user else uc(None, 300008, "token expired")


@route("user/phone", "app")
def app_user_phone(r):
    user = user_by("userId", r.get("userId")) or {}
    return ok({"existed": bool(user.get("phone")), "phone": user.get("phone", "")})


@route("captcha/1", "uc")
def uc_code(r):
    """Sends a code to the phone (printed here) for binding it or cancelling the account."""
    phone, code = r.get("phone"), "%06d" % random.randint(0, 999999)
    with LOCK:
        STATE["uc_codes"][phone] = code
    print("[backend] SMS code for %s (account): %s" % (phone, code), flush=True)
    return uc(None)


@route("annul/user", "uc")
def uc_annul(r):
    """Cancels the account: by the code sent to its phone (annulType 1), or at once when it has no phone (2)."""
    user = r.user()
    if user is None:
        return uc(None, 300008, "token expired")
    if r.get("annulType") == "1" and (r.get("phone") != user.get("phone") or STATE["uc_codes"].get(r.get("phone")) != r.get("captcha")):
        return uc(None, 0, "captcha error")
    with LOCK:
        STATE["uc_codes"].pop(r.get("phone"), None)
        for token in [t for t, u in STATE["tokens"].items() if u is user]:
            del STATE["tokens"][token]
    print("[backend] account %s cancelled" % user["userId"], flush=True)
    return uc({"annulType": int(r.get("annulType") or 0), "captcha": r.get("captcha"), "phone": r.get("phone")})


@route("phone/bind", "uc")
def uc_bind(r):
    """Binds the phone (mobile) to the caller by the code that captcha/1 sent to it."""
    user, phone = r.user(), r.get("mobile")
    if user is None:
        return uc(None, 300008, "token expired")
    if not phone or STATE["uc_codes"].get(phone) != r.get("captcha"):
        return uc(None, 0, "captcha error")
    with LOCK:
        STATE["uc_codes"].pop(phone, None)
        user["phone"] = phone
    print("[backend] phone %s bound to %s" % (phone, user["userId"]), flush=True)
    return uc(None)


@route("sapi/mobile/sendcode sapi/mobile/secSendCode", "passport")
def sms_send(r):
    mobile, ctoken = r.get("mobile", "phone"), r.get("ctoken")
    if ctoken and STATE["captchas"].pop(ctoken, None) != r.get("captcha"):
        return sapi(None, 40105, "captcha error")
    code = "%06d" % random.randint(0, 999999)
    with LOCK:
        STATE["sms"][mobile] = code
    print("[backend] SMS code for %s: %s" % (mobile, code), flush=True)
    return sapi({})


@route("sapi/captcha", "passport")
def captcha(r):
    """A picture captcha for the ctoken; its code is printed (the picture is a plain colour)."""
    code = "%04d" % random.randint(0, 9999)
    with LOCK:
        STATE["captchas"][r.get("ctoken")] = code
    print("[backend] captcha for %s: %s" % (r.get("ctoken"), code), flush=True)
    return sapi({"mime": "image/png", "content": base64.b64encode(png("captcha" + code)).decode()})


@route("sapi/captcha/check", "passport")
def captcha_check(r):
    if STATE["captchas"].get(r.get("ctoken")) != r.get("captcha"):
        return sapi(None, 40105, "captcha error")
    return sapi({})


def new_user(passport, phone=None):
    uid = next_id()
    user = {"userId": "u%d" % uid, "nickname": "User %d" % uid, "avatar": HOST + "/static/avatar.png", "introduction": "",
            "userType": 1, "passport": passport}
    if phone:
        user["phone"] = phone
    with LOCK:
        STATE["users"].append(user)
    return user


@route("sapi/login/mcode sapi/login/open sapi/login/openquick/v2 sapi/login/quick/v2 sapi/login/pwd sapi/login/pwd/passport", "passport")
def passport_login(r):
    """The user of the phone (a new one for a new phone), of the account and password, or of the third-party id (no phone)."""
    mobile = r.get("mobile", "phone")
    if r.path in ("sapi/login/mcode", "sapi/login/quick/v2", "sapi/login/pwd", "sapi/login/pwd/passport"):
        with LOCK:  # these logins carry the value of a jf/code challenge (PP-JV), once
            if r.headers.get("PP-JV") not in STATE["challenges"]:
                return sapi(None, 40104, "security check failed")
            STATE["challenges"].discard(r.headers.get("PP-JV"))
    if r.path == "sapi/login/mcode" and STATE["sms"].get(mobile) != r.get("mcode", "code"):
        return sapi(None, 40101, "mobile code error")
    if r.path.startswith("sapi/login/pwd"):  # the SDK sends the password's MD5
        user = user_by("phone", r.get("acc", "passport")) or user_by("passport", r.get("acc", "passport")) or {}
        if "password" not in user or r.get("pwd") != hashlib.md5(user["password"].encode()).hexdigest():
            return sapi(None, 40501, "password error")
    elif mobile:
        user = user_by("phone", mobile) or new_user(mobile + "@passport.local", mobile)
    else:
        passport = r.get("openid", "userid", default="guest") + "@passport.local"
        user = user_by("passport", passport) or new_user(passport)
    STATE["sms"].pop(mobile, None)
    passport = user["passport"]
    token = "s%d" % next_id()
    with LOCK:
        STATE["passports"][passport] = token
    return sapi({"passport": passport, "appSessionToken": token, "avator": user["avatar"], "nick": user["nickname"],
                 "sex": 0, "needSetPwd": False, "exp180": False})


@route("sapi/login/getinfo sapi/security/userinfo", "passport")
def passport_info(r):
    user = DATA["user"]["user"]
    return sapi({"nick": user["nickname"], "mobile": user["phone"], "avator": user["avatar"], "otherType": False})


@route("sapi/g", "passport")
def passport_gid(r):
    """A device id derived from what the request tells of the device and app."""
    device = "|".join(r.headers.get(h) or "" for h in ("PP-APPID", "PP-BUNDLEID", "PP-DV", "PP-OS", "PP-UA"))
    return sapi({"gid": hashlib.md5(device.encode()).hexdigest()})


@route("sapi/exchange/c", "passport")
def passport_cookies(r):
    p = r.get("passport")
    return sapi({"passport": p, "ppinf": "ppinf-" + p, "ppok": "1", "pprdig": "pprdig-" + p, "ppsmu": "ppsmu-" + p})


@route("sapi/jf/code", "passport")
def passport_js_challenge(r):
    """The JS challenge: a script the host WebView evaluates; its value goes back in the PP-JV header."""
    value = "jv-%d" % next_id()
    with LOCK:
        STATE["challenges"].add(value)
    return sapi("'%s'" % value)


@route("sapi/logout sapi/elog sapi/phonecodes sapi/open/bind sapi/open/unbind", "passport")
def passport_accept(r):
    return sapi([] if r.path == "sapi/phonecodes" else {})


# ---- feeds and analytics ---------------------------------------------------------------------

def cis_item(a):
    art = a["article"]
    video = art.get("videoInfo")
    data = {"id": int(a["id"]), "authorId": a["author"]["id"], "authorName": a["author"]["name"], "authorPic": a["author"]["logo"],
            "brief": art["brief"], "cover": art["cover"], "description": art["brief"], "personalPage": "", "images": [art["cover"]],
            "mobileTitle": art["mobileTitle"], "publicTime": millis(a["publishDateTime"]), "title": art["title"],
            "url": HOST + "/h5/article/" + a["id"], "scm": "local"}
    if video:
        data["videoInfo"] = {k: video[k] for k in ("duration", "site", "smartDuration", "videoId")}
        data["videoInfo"]["sofaInfo"] = video["sofaPlayInfo"]
    return {"resourceType": 1, "resourceData": {"contentType": 2 if video else 1, "contentData": data}}


@route("cis/feeds cisapi/cis/feeds", "feeds")
def cis_feeds(r):
    scenes = (r.json or {}).get("sceneParam") or []
    out = {}
    for scene in scenes:
        page, size = int(scene.get("page") or 1), int(scene.get("size") or 10)
        items = [cis_item(a) for a in DATA["articles"]["articles"]][(page - 1) * size: page * size]
        out[scene.get("spm", "")] = {"code": 200, "status": 200, "message": "success", "sessionId": "local", "data": items}
    return out


@route("cisv3/feeds", "feeds")
def spotlight_feeds(r):
    out = {}
    for param in (r.json or {}).get("resourceParam") or [{}]:
        page = int(param.get("page") or 1)
        items = [{"resourceData": {"contentType": 1, "contentData": {
            "brief": a["article"]["brief"], "cover": [a["article"]["cover"]], "extraInfo": a["publishDateTime"],
            "icon": a["author"]["logo"], "pv": 0, "title": a["article"]["title"], "url": HOST + "/h5/article/" + a["id"],
            "authorId": str(a["author"]["id"]), "id": a["id"]}}} for a in DATA["articles"]["articles"]] if page == 1 else []
        out[param.get("resourceId", "")] = {"code": "200", "data": items}
    return out


@route("sv se sa sa/backup", "analytics")
def analytics(r):
    with LOCK:
        STATE["events"] += 1
    return ok(None, 200)


# ---- static files and pages ------------------------------------------------------------------

def png(name, size=(64, 48)):
    """A solid-colour PNG whose colour follows the name, so the pictures tell apart."""
    colour = bytes((zlib.crc32(name.encode()) >> s) & 0xFF for s in (0, 8, 16))
    rows = b"".join(b"\0" + colour * size[0] for _ in range(size[1]))
    chunk = lambda kind, body: struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size[0], size[1], 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def static(r):
    name = r.path.rsplit("/", 1)[-1]
    if name in STATE["files"]:  # a file sent to the server
        kind, body = STATE["files"][name]
        return 200, body, kind
    if name.endswith(".png") or name.endswith(".jpg"):
        return 200, png(name), "image/png"
    return 404, b"", "application/octet-stream"


def page(r):
    if r.path.startswith("vote/"):
        return vote_page(r, r.path[len("vote/"):])
    found = article(r.path.rsplit("/", 1)[-1])
    title = found["article"]["title"] if found else r.path
    body = found["article"]["content"] if found else "<p>Stand-in page of the local backend.</p>"
    return 200, ("<html><head><meta charset='utf-8'><title>%s</title></head><body><h3>%s</h3>%s</body></html>"
                 % (title, title, body)).encode(), "text/html; charset=utf-8"


def vote_page(r, vote_id):
    """A vote's detailUrl: opened with optionId (the article's option buttons) it casts that vote for the user (else a
    guest), then shows the options with their counts and a link to vote for each."""
    v = next((v for v in DATA["articles"]["votes"] if str(v["voteId"]) == vote_id), None)
    if v is None:
        return 404, b"no such vote", "text/plain"
    if r.get("optionId") in {str(o["id"]) for o in v["options"]}:
        user = r.user()
        with LOCK:
            STATE["votes"].setdefault(v["voteId"], {})[user["userId"] if user else "guest"] = (int(r.get("optionId")), int(time.time() * 1000))
        print("[backend] vote %s: option %s" % (vote_id, r.get("optionId")), flush=True)
    vo = vote_vo(v, r)
    rows = "".join("<li><a href='?optionId=%d'>%s</a>: %d (%d%%)</li>" % (o["id"], o["name"], o["userCount"], o["percent"]) for o in vo["options"])
    return 200, ("<html><head><meta charset='utf-8'><title>%s</title></head><body><h3>%s</h3><ul>%s</ul><p>%d votes</p></body></html>"
                 % (v["title"], v["title"], rows, vo["voteCount"])).encode(), "text/html; charset=utf-8"


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        path = re.sub(r"/+", "/", urlsplit(self.path).path).strip("/")
        prefix, _, rest = path.partition("/")
        if ("", path) in ROUTES:  # the user host: paths without a prefix
            handler, rest = ROUTES[("", path)], path
        elif prefix == "static":
            handler = static
        elif prefix == "h5":
            handler = page
        elif prefix == "app" and rest.startswith("interaction/mp_") and self.command == "GET":
            handler = lambda r: collect_status(r, rest[len("interaction/"):])
        else:
            handler = ROUTES.get((prefix, rest)) or ROUTES.get((prefix, rest + "/"))
        request = Request(self, rest)
        if handler is None:
            print("[backend] no route for %s %s" % (self.command, self.path), flush=True)
            reply = (404, json.dumps(ok(None, 404, "no such path")).encode(), "application/json")
        else:
            result = handler(request)
            reply = result if isinstance(result, tuple) else (200, json.dumps(result, ensure_ascii=False).encode(), "application/json; charset=utf-8")
        status, body, kind = reply
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        sys.stdout.write("[backend] %s %s\n" % (self.command, self.path))
        sys.stdout.flush()


def load(folder):
    global HOST
    for name in ("articles", "user", "config"):
        with open("%s/%s.json" % (folder, name), encoding="utf-8") as f:
            DATA[name] = json.loads(f.read().replace("{HOST}", HOST))
    for c in DATA["user"]["comments"]:
        c.setdefault("replyId", 0)
        STATE["comments"].append(c)
    STATE["users"].append(DATA["user"]["user"])


HOST = ""

if __name__ == "__main__":
    import os
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend on 127.0.0.1.")
    parser.add_argument("port", type=int)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data"))
    args = parser.parse_args()
    HOST = "http://127.0.0.1:%d" % args.port
    load(args.data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("[backend] stand-in backend on %s (prefixes: none for the user host, /app/ /base/ /api/ /odin/ /interaction/ /usmp/ "
          "/upload/ /publish/ /weather/ /portal/ /search/ /newsflash/ /uc/ /passport /feeds/ /analytics /statics/ /static/ /h5/)" % HOST, flush=True)
    server.serve_forever()
